// Stand-in for the Didomi consent SDK, which no registry here serves: the error thrown when the
// SDK is used before it is ready.
package io.didomi.sdk.exceptions;

public class DidomiNotReadyException extends Exception {
}
