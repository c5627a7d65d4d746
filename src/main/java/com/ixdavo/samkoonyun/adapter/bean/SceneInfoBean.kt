package com.ixdavo.samkoonyun.adapter.bean

/**
 * One HMI screen. background is a colour as decimal text when the screen has a plain background,
 * else the file name of its picture.
 */
class SceneInfoBean(
    val sceneId: Int,//画面ID
    val background: String//背景色或背景图片
)
