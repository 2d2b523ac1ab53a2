/*
 * Describes a room by id, title, description and image, plus a list of points.
 */
package com.quadatec.models

data class RoomsData(
    val coordinates: List<Coordinate>,
    val description: String,
    val image: String,
    val room_id: String,
    val title: String
) {
    /**
     * Each point keeps its x and y values as strings.
     */
    data class Coordinate(
        val x_axis: String,
        val y_axis: String
    )
}
