package data

/** Where a GIF is saved; GifSaveContinuation is the continuation of [save]. Nothing implements it. */
interface GifRepository {
    /**
     * Both argument and result are untyped, so callers cast the result themselves.
     */
    suspend fun save(gif: Any?): Any?
}
