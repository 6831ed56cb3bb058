// Stand-in for the analytics SDK's user manager (the SDK is not served by any registry): the contract
// the crash tracker uses; the app makes none.
package com.zoho.apptics.core.user

import java.util.concurrent.atomic.AtomicInteger

class AppticsUserInfo(val rowId: Int)

interface AppticsUserManager {
    /** -1 until a user row is stored. */
    val currentUserRowId: AtomicInteger

    suspend fun getCurrentUser(): AppticsUserInfo?
}
