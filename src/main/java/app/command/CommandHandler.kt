/*
 * Declares a command callback that takes a prefix, a writer and arguments and returns a Boolean,
 * with a shared holder slot.
 */
package app.command

import java.io.PrintWriter

interface CommandHandler {
    companion object CommandHolder {
        var command: CommandHandler? = null
            private set
    }

    fun execute(prefix: String, writer: PrintWriter, args: Array<String>): Boolean
}
