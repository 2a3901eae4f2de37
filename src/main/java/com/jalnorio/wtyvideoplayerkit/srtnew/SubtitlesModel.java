package com.jalnorio.wtyvideoplayerkit.srtnew;

/**
 * Description : 字幕数据
 */
public class SubtitlesModel {
}
