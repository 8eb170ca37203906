/*
 * The two outcomes that showAlert turns into a success or error message.
 */
package alertmodel

enum class AlertType { Success, Error }
