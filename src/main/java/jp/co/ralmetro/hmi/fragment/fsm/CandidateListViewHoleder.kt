package jp.co.ralmetro.hmi.fragment.fsm

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.ralmetro.hmi.R

/** One history or suggestion row of the candidate list. */
class CandidateListViewHoleder(view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.candidate_txt)
    val iconImageView: ImageView = view.findViewById(R.id.candidate_type_img)
}

/** The header row that names a section of the candidate list. */
class CandidateListHearderViewHoleder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    val titleView: TextView = containerView.findViewById(R.id.title_text)
}
