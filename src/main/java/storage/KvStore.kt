package storage

import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

/**
 * Key-value storage backed by MMKV, which is initialised on first use.
 */
object KvStore {
    val mmkv: MMKV by lazy {
        MMKV.initialize(Utils.getApp())
        MMKV.defaultMMKV()
    }

    fun getBoolean(key: String, default: Boolean): Boolean = mmkv.decodeBool(key, default)
}
