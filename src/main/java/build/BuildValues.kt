package build

/**
 * Build constants.
 */
object BuildValues {
    const val MER_ID = "1"
    const val FITS_SYSTEM_WINDOWS = true
    // false: the app runs the H5 core
    const val IS_NATIVE_CORE = false
    const val FIX_H5_URL_PATH = false
}
