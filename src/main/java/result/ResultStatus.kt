/*
 * Marks whether an operation succeeded or failed, with no detail on why.
 */
package result

enum class ResultStatus { SUCCESS, ERROR }
