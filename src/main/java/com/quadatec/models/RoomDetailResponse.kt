/*
 * Pairs a nullable list of item details with a single room image string.
 */
package com.quadatec.models

class RoomDetailResponse : BaseBean() {
    val data: List<RoomDetailData>? = null
    val room_image: String = ""
}
