package app.state

/** The state of a lead record (LeadEntity); no state is named by the code yet. */
enum class LeadState
