package app.collections

/**
 * 带索引的值
 * @param index 索引
 * @param value 值
 */
data class IndexedValue<T>(val index: Int, val value: T) {
}
