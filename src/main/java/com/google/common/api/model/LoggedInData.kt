package com.google.common.api.model

/**
 * The logged-in user as stored after login.
 */
data class LoggedInData(val id: String?, val memberInfoVo: MemberInfoVo?)

data class MemberInfoVo(val growth: Int?, val nextLevelGrowth: Int?, val nextLevelName: String?)
