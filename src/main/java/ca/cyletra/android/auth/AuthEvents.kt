/*
 * Holds the string constants that name authentication events: requests such as loading, saving,
 * validating, invalidating and refreshing the access token, loading user data, sign-in, logout and
 * user tier lookup. Most requests are followed by a success constant and an error constant. Being
 * const val, each value is inlined at its use site, so two constants with equal strings could not
 * be told apart.
 */
package ca.cyletra.android.auth

object AuthEvents {
    const val REMOVE_TOKEN_FROM_SP = "removeAccessToken"

    const val LOAD_ACCESS_TOKEN = "loadAccessToken"
    const val SUCCESS_LOAD_ACCESS_TOKEN = "success_load_AccessToken"
    /**
     * Error counterpart of LOAD_ACCESS_TOKEN; its value follows the same error_ prefix as the
     * other failure constants.
     */
    const val TOKEN_NOT_AVAILABLE = "error_loadAccessToken"

    const val SAVE_ACCESS_TOKEN = "save_accessToken"
    const val SUCCESS_SAVE_ACCESS_TOKEN = "success_save_accessToken"
    const val ERROR_SAVE_ACCESS_TOKEN = "error_save_accessToken"

    const val LOAD_USER = "load_user"
    const val SUCCESS_LOAD_USER = "success_load_user"
    const val ERROR_LOAD_USER = "error_load_user"

    /**
     * Outcomes of saving the user, with no matching request constant defined here.
     */
    const val SUCCESS_SAVE_USER = "success_saveUser"
    const val ERROR_SAVE_USER = "error_saveUser"

    const val VALIDATE_ACCESS_TOKEN = "validate_accessToken"
    const val SUCCESS_VALIDATE_ACCESS_TOKEN = "success_validate_accessToken"
    const val ERROR_VALIDATE_ACCESS_TOKEN = "error_validate_accessToken"

    const val INVALIDATE_ACCESS_TOKEN = "invalidate_accessToken"
    const val SUCCESS_INVALIDATE_TOKEN = "success_invalidate_accessToken"
    const val ERROR_INVALIDATE_ACCESS_TOKEN = " error_invalidate_accessToken"

    /**
     * These three values share the get_accountInfo stem even though the constant names use
     * different wording.
     */
    const val GET_USER_DATA_FROM_LOGIN = "get_accountInfo"
    const val SUCCESS_FETCH_USER_DATA = "success_get_accountInfo"
    const val ERROR_GET_ACCOUNT_INFO_FROM_LOGIN = "error_get_accountInfo"

    const val GET_PLUS_ID = "get_CBCPlusId"
    const val SUCCESS_PLUS_ID = "success_get_CBCPlusId"
    const val ERROR_PLUS_ID = "error_get_CBCPlusId"

    const val SIGN_IN = "sign_in"
    /**
     * Sign-in has only a success constant here, and logout below has neither.
     */
    const val SUCCESS_SIGN_IN_FLOW = "success_sign_in"

    const val LOGOUT = "logout"

    const val GET_USER_TIER = "get_userTier"
    const val SUCCESS_GET_USER_TIER = "success_get_userTier"
    const val ERROR_GET_USER_TIER = "error_get_userTier"

    /**
     * Standalone failure values with no request or success partner.
     */
    const val HOST_MISSING_FROM_INTENT = "host_missing_authenticationSession"
    const val TOKEN_MISSING_FROM_INTENT = "token_missing_authenticationSession"

    const val REFRESH_TOKEN = "refresh_token"
    const val SUCCESS_REFRESH_TOKEN = "success_refresh_token"
    const val ERROR_REFRESH_TOKEN = "error_refresh_token"

    const val SUCCESS_SET_ACTIVE_ACCOUNT = "success_set_activeAccount"
    const val ERROR_SET_ACTIVE_ACCOUNT = "error_set_activeAccount"

    const val CALLBACK_RECEIVED_AUTHENTICATION = "callback_received_authenticationSession"
    const val SUCCESS_SIGN_UP_FLOW = "success_sign_up"

    const val SUCCESS_SOCIAL_SIGNUP = "success_signupSocial_authenticationSession"

    const val UNHANDLED_HTTP_EXCEPTION = "error_unhandled_http_exception"

    const val ERROR_905_INVALID_TOKEN = "error_invalidToken"
    const val ERROR_906_EXPIRED_TOKEN = "error_expiredToken"

    const val ERROR_SENDING_DAL_REQUEST= "error_sending_dal_request"
}
