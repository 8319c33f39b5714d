/*
 * Groups game category identifiers as compile-time string constants, each value spelled exactly
 * like its constant's name, so callers can compare category strings against these names.
 */
package com.syteza.appdata

/**
 * 应用分类
 */
object GooglePlayAppCategories {
    /**
     * GAME is the general entry; every other constant adds a GAME_ prefix to a subgenre name.
     */
    const val GAME = "GAME"
    const val GAME_ACTION = "GAME_ACTION"
    const val GAME_ADVENTURE = "GAME_ADVENTURE"
    const val GAME_ARCADE = "GAME_ARCADE"
    const val GAME_BOARD = "GAME_BOARD"
    const val GAME_CARD = "GAME_CARD"
    const val GAME_CASINO = "GAME_CASINO"
    const val GAME_CASUAL = "GAME_CASUAL"
    const val GAME_EDUCATIONAL = "GAME_EDUCATIONAL"
    const val GAME_MUSIC = "GAME_MUSIC"
    const val GAME_PUZZLE = "GAME_PUZZLE"
    const val GAME_RACING = "GAME_RACING"
    const val GAME_ROLE_PLAYING = "GAME_ROLE_PLAYING"
    const val GAME_SIMULATION = "GAME_SIMULATION"
    const val GAME_SPORTS = "GAME_SPORTS"
    const val GAME_STRATEGY = "GAME_STRATEGY"
    const val GAME_TRIVIA = "GAME_TRIVIA"
    const val GAME_WORD = "GAME_WORD"
}
