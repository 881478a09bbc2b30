package solbeno.students.mars.fragments.edit

import androidx.fragment.app.Fragment
import app.edit.EditFragmentBinding

/** The edit screen; so far only its binding, which the crop ratio buttons reach. */
class EditFragment : Fragment() {
    @JvmField
    var binding: EditFragmentBinding? = null
}
