// Stand-in for datatransport's LogEventDropped.Reason; the stored code is the ordinal.
package events;

public enum DropReason {
  REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR;

  public static DropReason fromCode(int code) {
    return code >= 0 && code < values().length ? values()[code] : REASON_UNKNOWN;
  }
}
