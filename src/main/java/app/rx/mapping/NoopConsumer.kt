package app.rx.mapping

import io.reactivex.functions.Function

// <editor-fold desc="***** Function *****">

object NoopConsumer : Function<Any?, Unit> {

  /**
   * Accepts any value and discards it.
   */
  override fun apply(t: Any) {
    consume(t)
  }

  fun consume(@Suppress("UNUSED_PARAMETER") t: Any?) = Unit
}

// </editor-fold desc="***** Function *****">
