package com.ralsavex.common.download.util;

/**
 * 接口数据解析; UpdateChecker reads its answers with JsonUtils and ModuleParser.
 */
public class ResponseParser {
}
