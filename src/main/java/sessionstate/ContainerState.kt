/*
 * Tests a Container's status text against exact lowercase "active" and "inactive"; any other value
 * matches neither.
 */
package sessionstate

import container.Container

val Container.isActive: Boolean get() = status == "active"

val Container.isInactive: Boolean get() = status == "inactive"
