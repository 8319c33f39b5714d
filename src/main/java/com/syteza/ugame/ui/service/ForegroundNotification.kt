package com.syteza.ugame.ui.service

/**
 * Android keys channels by id, so a new id creates a separate channel.
 */
private const val CHANNEL_ID = "game_center_service_id"
private const val CHANNEL_NAME = "GameCenter"
