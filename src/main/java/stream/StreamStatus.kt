package stream

/** What a session's video button plays: its live stream, or the recording once there is one. */
enum class StreamStatus {
    LIVE,
    RECORDING,
}
