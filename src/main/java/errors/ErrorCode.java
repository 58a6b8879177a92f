/*
 * Three reasons a banner can fail; their names match AdApiClient's exception messages, so
 * ErrorCode.valueOf of such a message gives the matching constant.
 */
package errors;

/**
 * Why a banner did not load; AdApiClient's exception messages name one of these.
 */
public enum ErrorCode {
    NO_FILL, RESPONSE_ERROR, NETWORK_ERROR
}
