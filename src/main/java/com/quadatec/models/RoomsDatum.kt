package com.quadatec.models

/**
 * Interior designer of INTERIOR_DESIGNER; room_designer_id selects the designer's rooms (ROOM).
 */
data class RoomsDatum(
    val feature_image: String,
    val image: String,
    val name: String,
    val room_designer_id: String
)
