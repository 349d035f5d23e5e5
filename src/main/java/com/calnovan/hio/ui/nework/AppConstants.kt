package com.calnovan.hio.ui.nework

/** App ids of the board rows that do not come from the server list. */
object AppConstants {
    /** The sign-in row that the attendance app "1" brings (WorkHelper). */
    const val APP_ID_SIGN_IN = "1-1-1"
}
