package com.syteza.ugame.data.model

// 全局变量

// 启动视频是否已播放
@Volatile
var sLaunchVideoPlayed = true

// 是否从开屏页跳转而来
@Volatile
var sIsFromSplash = false
