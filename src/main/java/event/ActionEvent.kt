package event

/**
 * EventBus message: 0 the privacy agreement was accepted, 1 the application finished its start.
 */
class ActionEvent<T>(val code: Int, val data: T)
