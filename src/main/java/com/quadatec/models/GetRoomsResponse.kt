/*
 * Holds a nullable list of rooms and an integer offset starting at zero.
 */
package com.quadatec.models

class GetRoomsResponse() : BaseBean() {
    val data: List<RoomsData>? = null
    var offset: Int = 0
}
