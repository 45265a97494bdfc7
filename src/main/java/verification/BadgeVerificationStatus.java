package verification;

/** The backend's answer to a badge ID. */
public enum BadgeVerificationStatus {
    VERIFIED,
    BADGE_NOT_FOUND,
    BADGE_CLAIMED,
    ERROR_NETWORK
}
