package com.ixdavo.samkoonyun.utils;

/**
 * These fields are mutable statics, so any class can change them at runtime.
 */
public class Constants {
  public static boolean deleteP2PTunnelWhenDialogExit = false;
  public static String EMPTY_USER_NAME = "#1";
  public static final int COMMON_NO = 0;
  public static final int COMMON_YES = 1;
  /**
   * This holds COMMON_NO or COMMON_YES as an int flag.
   */
  public static int parseP2PDataFlag = COMMON_NO;

  public static boolean debugFragment = true;
  public static boolean useNewRuleDecodeUnicode = true;

  public static boolean showSite = false;

  /**
   * 解析数据格式 json/本地
   */
  public static boolean useJsonToParseData = true;
  /**
   * 使用循环类型 主服务和子线程
   */
  public static boolean useMainLoopOrThreadLoop = false;

  /**
   * 在开始使用这种新式p2p协议时，终端的固件版本起始值
   */
  public static String p2pStartFirmVersion = "7.0.3.58";
}
