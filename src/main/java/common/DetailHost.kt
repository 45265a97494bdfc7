package common

/** A screen of the main activity whose content is reloaded when it comes to the front again. */
interface DetailHost {
    fun onRefresh()
}
