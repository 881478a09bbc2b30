package gif.export

import kotlinx.coroutines.CoroutineScope
import solbeno.students.mars.fragments.edit.save.SaveFragment

/** GifExportJob's last step, as the block launch takes: SaveFragmentResetCoroutine shows the save tab's buttons. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ExportFinishedTask(fragment: SaveFragment) =
    SaveFragmentResetCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit
