// Why an order call failed, carried by OrderErrorCauseException.
package orders

interface OrderError
