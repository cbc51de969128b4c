// Stand-in for Material's MaterialBackOrchestrator Api34 back-callback delegate (newer than
// Material 1.2.1): the delegate used on API 34 and later.
package compat;

/**
 * Unlike Material's, adds no back-progress or cancel events on API 34.
 */
public class Api34Callback extends Api33Callback {
}
