/*
 * Three-argument function reference bound to a receiver; invoke casts the receiver to GameActivity
 * and passes the nullable View, AccessToken and GameSnapshot unchanged to handleLoggedIn,
 * returning its result.
 */
package com.taltebex.feature.game

import android.view.View
import com.facebook.AccessToken
import com.taltebex.common.GameSnapshot
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GameActivityToggleWatch2(receiver: Any?) : FunctionReferenceImpl(3, receiver, GameActivity::class.java, "handleLoggedIn", "handleLoggedIn(Landroid/view/View;Lcom/facebook/AccessToken;Lcom/taltebex/common/GameSnapshot;)V", 0), Function3<View?, AccessToken, GameSnapshot, Any?> {
    override fun invoke(view: View?, p1: AccessToken, p2: GameSnapshot) = (receiver as GameActivity).handleLoggedIn(view, p1, p2)
}
