/*
 * Lists eleven named status values; their declaration order sets each constant's ordinal.
 */
package telnerex.web.cloudreq;

public enum CloudRequestStatus {
    Submitted,
    InProgress,
    Completed,
    Killed,
    Expired,
    Suspended,
    Pending,
    Failed,
    PreviewSubmitted,
    UpdateRequested,
    UpdateSubmitted;

}
