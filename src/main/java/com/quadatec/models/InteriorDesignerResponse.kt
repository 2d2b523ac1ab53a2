/*
 * Holds a mutable, nullable list of RoomsDatum entries and an offset starting at zero.
 */
package com.quadatec.models

class InteriorDesignerResponse : BaseBean() {
    var data: ArrayList<RoomsDatum>? = null
    var offset = 0
}
