/*
 * Describes one item shown in a room: its designer, name, price, images and links.
 */
package com.quadatec.models

data class RoomDetailData(
    val designer_id: String,
    val designer_name: String,
    val designer_username: String,
    val item_currency: String,
    val item_id: String,
    val item_image: List<String>,
    val item_name: String,
    val shop_url: String,
    val item_price: String,
    val item_url: String,
    val x_axis: String,
    val y_axis: String
)
