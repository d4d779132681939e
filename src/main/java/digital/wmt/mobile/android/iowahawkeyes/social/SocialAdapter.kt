/*
 * Renders a mixed feed of Twitter and Instagram posts in a RecyclerView, picking one of four
 * holder kinds from each item's type and options type. setupData replaces the backing list and
 * animates the change through SocialDiff. Each holder's bind fills in the account name, the image,
 * carousel or video, the HTML body text and a local post time. Click and share listeners pass
 * links out through the onClick and onShare callbacks. Video posts play through the Kohii instance
 * handed in by setupKohii, so that call must come before video rows are bound.
 */
package digital.wmt.mobile.android.iowahawkeyes.social

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.Player
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemSocialInstagramBinding
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemSocialInstagramCarouselBinding
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemSocialInstagramVideoBinding
import digital.wmt.mobile.android.iowahawkeyes.databinding.ItemSocialTwitterBinding
import digital.wmt.mobile.android.iowahawkeyes.rest.FeedItemGson
import digital.wmt.mobile.android.iowahawkeyes.util.FormatUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kohii.v1.core.Playback
import kohii.v1.core.Rebinder
import kohii.v1.core.Scope
import kohii.v1.exoplayer.Kohii
import kohii.v1.media.VolumeInfo
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * View type keys that getItemViewType returns and onCreateViewHolder switches on; items that match
 * none of them yield -1.
 */
const val TYPE_TWITTER = 0
const val TYPE_INSTAGRAM_IMG = 1
const val TYPE_INSTAGRAM_VIDEO = 2
const val TYPE_INSTAGRAM_CAROUSEL = 3

class SocialAdapter(val onClick: (itemLink: String) -> Unit, val onShare: (link: String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setupKohii runs; while it is null, video rows show only their thumbnail and
     * no player is set up.
     */
    private var kohiiInstance: Kohii? = null
    /**
     * Backing list that every holder reads by adapter position; only setupData rewrites it.
     */
    private val data = ArrayList<FeedItemGson>()

    fun setupKohii(k: Kohii) {
        kohiiInstance = k
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss timestamp read in UTC and returns the same moment as wall-clock
     * time in the device's default zone, or null when the input is null or does not parse. For
     * example, 12:00:00 read on a device at UTC-5 comes back as 07:00:00 on the same day.
     */
    private fun localDateFromTimestamp(datetime: String?): LocalDateTime? {
        if (datetime == null) return null
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        fmt.timeZone = TimeZone.getTimeZone("UTC+0")
        // A failed parse becomes -1, so the check below returns null instead of throwing.
        val postDate = try {
            fmt.parse(datetime)?.time ?: -1L
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        // Only epoch values of zero or more count as parsed.
        if (postDate > -1) {
            val deviceZone = ZoneId.systemDefault()
            val instant = Instant.ofEpochMilli(postDate)
            val postLocalDateTime = LocalDateTime.ofInstant(instant, deviceZone)
            val zonedDate = ZonedDateTime.of(postLocalDateTime, deviceZone)
            return LocalDateTime.of(zonedDate.year, zonedDate.monthValue, zonedDate.dayOfMonth, zonedDate.hour, zonedDate.minute, zonedDate.second)
        }

        return null

    }

    /**
     * The diff has to be computed while data still holds the old items, and dispatched only after
     * the new items are in place. That way RecyclerView's positions match the list it will read. A
     * null list clears every row with a full refresh instead of animated removals.
     */
    fun setupData(newData: List<FeedItemGson>?) {
        if (newData != null) {
            val diffResult = DiffUtil.calculateDiff(SocialDiff(data, newData))
            data.clear()
            data.addAll(newData)
            diffResult.dispatchUpdatesTo(this)
        } else {
            data.clear()
            notifyDataSetChanged()
        }

    }

    /**
     * Maps twitter to TYPE_TWITTER, and maps instagram through options.type: IMAGE, VIDEO or
     * CAROUSEL_ALBUM. Anything else, including a missing item or missing options, gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        val item: FeedItemGson? = data.getOrNull(position)

        return when {
            (item?.type == "twitter") -> {
                //Twitter
                TYPE_TWITTER
            }
            (item?.type == "instagram") -> {
                //Instagram
                when {
                    (item.options?.type == "IMAGE") -> {
                        TYPE_INSTAGRAM_IMG
                    }
                    (item.options?.type == "VIDEO") -> {
                        TYPE_INSTAGRAM_VIDEO
                    }
                    (item.options?.type == "CAROUSEL_ALBUM") -> {
                        TYPE_INSTAGRAM_CAROUSEL
                    }
                    else -> {
                        -1
                    }
                }
            }
            else -> {
                -1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_INSTAGRAM_IMG -> {//Instagram Image
                InstagramImageHolder(ItemSocialInstagramBinding.inflate(inflater, parent, false))
            }
            TYPE_INSTAGRAM_VIDEO -> {//Instagram Video
                InstagramVideoHolder(ItemSocialInstagramVideoBinding.inflate(inflater, parent, false))
            }
            TYPE_INSTAGRAM_CAROUSEL -> {//Instagram Carousel
                InstagramCarouselHolder(ItemSocialInstagramCarouselBinding.inflate(inflater, parent, false))
            }
            else -> { //Twitter
                TwitterHolder(ItemSocialTwitterBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's current adapter position; getOrNull turns an out-of-range or
        // no-position value into null, and binding is then skipped.
        val item = data.getOrNull(holder.adapterPosition)
        item?.let {
            when (holder) {
                is TwitterHolder -> holder.bind(item)
                is InstagramImageHolder -> holder.bind(item)
                is InstagramVideoHolder -> holder.bind(item)
                is InstagramCarouselHolder -> holder.bind(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Twitter post row. A tap on the card opens the post link, a tap on the account name opens the
     * author's link, and share hands the post link to onShare.
     */
    inner class TwitterHolder(val binding: ItemSocialTwitterBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Listeners are set once, when the holder is created. They look up data at the
            // position current at click time, so a recycled holder acts on the item it now shows.
            binding.root.setOnClickListener {
                val item = data[adapterPosition]
                item.link?.let { link -> onClick.invoke(link) }
            }
            binding.tvAccountName.setOnClickListener {
                val item = data[adapterPosition]
                item.published_by?.link?.let { link -> onClick.invoke(link) }
            }
            binding.btnShare.setOnClickListener {
                val item = data[adapterPosition]
                item.link?.let { link -> onShare.invoke(link) }
            }
            // Lets links inside the HTML body text respond to taps.
            binding.tvTwitText.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(item: FeedItemGson) {
            binding.tvAccountName.text = item.published_by?.account
            // requestDone is the Glide target and is null only when the item has no image link; in
            // that case the image view is collapsed below.
            val requestDone = item.image_link?.let { imageLink ->
                binding.ivTwitImage.visibility = View.VISIBLE
                Glide.with(binding.ivTwitImage)
                        .load(imageLink)
                        .placeholder(R.drawable.img_placeholder)
                        .fallback(R.drawable.img_placeholder)
                        .apply(RequestOptions.overrideOf(600, 600))
                        .into(binding.ivTwitImage)
            }
            if (requestDone == null) {
                binding.ivTwitImage.visibility = View.GONE
            }

            Log.d("IowaSocial", item.title_formatted.toString())
            // Uses title_formatted when it is present and non-empty, otherwise title. Newlines
            // become <br/> because HTML treats a plain line break as a space, so Go\nHawks renders
            // on two lines.
            val text = (item.title_formatted?.replace("\n", "<br/>") ?: "").run {
                if (this == "") {
                    item.title?.replace("\n", "<br/>") ?: ""
                } else {
                    this
                }
            }
            val stringOutput: Spanned =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        Html.fromHtml(text);
                    };
            binding.tvTwitText.text = stringOutput

            // A time that cannot be parsed blanks the field, so a recycled row never keeps the
            // previous post's time.
            val postTime = localDateFromTimestamp(item.published_at)
            if (postTime != null) {
                binding.tvPostDatetime.text = "\u2022 ${FormatUtils.getTwitDateTime(postTime)}"
            } else {
                binding.tvPostDatetime.text = ""
            }
        }
    }

    /**
     * Instagram single-image row, with the same listeners and bind steps as the Twitter row; the
     * post image goes into ivTwitImage.
     */
    inner class InstagramImageHolder(val binding: ItemSocialInstagramBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val item = data[adapterPosition]
                item.link?.let { link -> onClick.invoke(link) }
            }
            binding.tvAccountName.setOnClickListener {
                val item = data[adapterPosition]
                item.published_by?.link?.let { link -> onClick.invoke(link) }
            }
            binding.btnShare.setOnClickListener {
                val item = data[adapterPosition]
                item.link?.let { link -> onShare.invoke(link) }
            }
            binding.tvTwitText.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(item: FeedItemGson) {

            binding.tvAccountName.text = item.published_by?.account
            val requestDone = item.image_link?.let { imageLink ->
                binding.ivTwitImage.visibility = View.VISIBLE
                Glide.with(binding.ivTwitImage)
                        .load(imageLink)
                        .placeholder(R.drawable.img_placeholder)
                        .fallback(R.drawable.img_placeholder)
                        .apply(RequestOptions.overrideOf(600, 600))
                        .into(binding.ivTwitImage)
            }
            if (requestDone == null) {
                binding.ivTwitImage.visibility = View.GONE
            }

            val text = (item.title_formatted?.replace("\n", "<br/>") ?: "").run {
                if (this == "") {
                    item.title?.replace("\n", "<br/>") ?: ""
                } else {
                    this
                }
            }
            val stringOutput: Spanned =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        Html.fromHtml(text);
                    };
            binding.tvTwitText.text = stringOutput
            val postTime = localDateFromTimestamp(item.published_at)
            if (postTime != null) {
                binding.tvPostDatetime.text = "\u2022 ${FormatUtils.getTwitDateTime(postTime)}"
            } else {
                binding.tvPostDatetime.text = ""
            }

        }
    }


    /**
     * Instagram carousel row: the child images are paged in vpCarousel with dot indicators, and
     * the rest of the row matches the other Instagram rows.
     */
    inner class InstagramCarouselHolder(val binding: ItemSocialInstagramCarouselBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val item = data[adapterPosition]
                item.link?.let { link -> onClick.invoke(link) }
            }
            binding.tvAccountName.setOnClickListener {
                val item = data[adapterPosition]
                item.published_by?.link?.let { link -> onClick.invoke(link) }
            }
            binding.btnShare.setOnClickListener {
                val item = data[adapterPosition]
                item.link?.let { link -> onShare.invoke(link) }
            }
            binding.tvTwitText.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(item: FeedItemGson) {

            // Children without an image link are skipped, so three children with one missing link
            // give a two-page carousel. A new pager adapter is set on every bind, so a recycled
            // row never shows the previous post's images.
            item.options?.children?.let { child ->
                val linkList = mutableListOf<String>()
                child.forEach {
                    it.image_link?.let { link ->
                        linkList.add(link)
                        Log.d("InstagramVideo", "carousel link: $link")
                    }
                }
                if (linkList.isNotEmpty()) {
                    binding.vpCarousel.visibility = View.VISIBLE
                    binding.vpCarousel.adapter = InstagramCarouselPagerAdapter(linkList)
                    binding.pagerDots.setupWithViewPager(binding.vpCarousel)
                } else {
                    // The pager is hidden both when no child has a link and, below, when options
                    // or children are missing.
                    binding.vpCarousel.visibility = View.GONE
                }
            } ?: run {
                binding.vpCarousel.visibility = View.GONE
            }

            binding.tvAccountName.text = item.published_by?.account

            val text = (item.title_formatted?.replace("\n", "<br/>") ?: "").run {
                if (this == "") {
                    item.title?.replace("\n", "<br/>") ?: ""
                } else {
                    this
                }
            }
            val stringOutput: Spanned =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        Html.fromHtml(text);
                    };
            binding.tvTwitText.text = stringOutput
            val postTime = localDateFromTimestamp(item.published_at)
            if (postTime != null) {
                binding.tvPostDatetime.text = "\u2022 ${FormatUtils.getTwitDateTime(postTime)}"
            } else {
                binding.tvPostDatetime.text = ""
            }

        }
    }

    /**
     * Instagram video row. It shows a thumbnail, plays the clip on repeat through Kohii, and
     * toggles play, pause and mute on tap. It listens to the playback state to learn when the
     * first frame has been drawn.
     */
    inner class InstagramVideoHolder(val binding: ItemSocialInstagramVideoBinding) : RecyclerView.ViewHolder(binding.root), Player.EventListener, Playback.StateListener {
        init {
            binding.root.setOnClickListener {
            }
            binding.tvAccountName.setOnClickListener {
                val item = data[adapterPosition]
                item.published_by?.link?.let { link -> onClick.invoke(link) }
            }
            binding.btnShare.setOnClickListener {
                val item = data[adapterPosition]
                item.link?.let { link -> onShare.invoke(link) }
            }
            binding.tvTwitText.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * Hiding the thumbnail once the first frame is drawn reveals the player beneath it.
         */
        override fun onRendered(playback: Playback) {
            Log.d("PlaybackState", "onRendered")
            binding.ivThumbnail.visibility = View.GONE
        }

        override fun onPlaying(playback: Playback) {
            Log.d("PlaybackState", "onPlaying")
        }


        override fun onBuffering(playback: Playback, playWhenReady: Boolean) {
            Log.d("PlaybackState", "onBuffering")
        }

        fun bind(item: FeedItemGson) {
            binding.tvAccountName.text = item.published_by?.account
            // The item's image_link serves as the thumbnail image and also as the media URL and
            // tag for Kohii. rebinder is null when that link is missing or when setupKohii has not
            // been called.
            val rebinder: Rebinder? = item.image_link?.let { imageLink ->
                binding.ivThumbnail.visibility = View.VISIBLE
                Glide.with(binding.ivThumbnail)
                        .load(imageLink)
                        .placeholder(R.drawable.img_placeholder)
                        .fallback(R.drawable.img_placeholder)
                        .thumbnail(0.1F)
                        .into(binding.ivThumbnail)
                kohiiInstance?.let { kohii ->
                    kohii.setUp(imageLink) {
                        repeatMode = Player.REPEAT_MODE_ALL
                        tag = imageLink
                        // kohiiCanStart returning false stops Kohii from starting playback by
                        // itself; setupRenderer starts it once the player view is attached, and
                        // kohiiCanPause lets Kohii pause it.
                        controller = object : Playback.Controller {
                            override fun kohiiCanStart(): Boolean {
                                return false
                            }

                            override fun kohiiCanPause(): Boolean {
                                return true
                            }

                            override fun setupRenderer(playback: Playback, renderer: Any?) {
                                playback.playable?.let { playable ->
                                    playback.addStateListener(this@InstagramVideoHolder)
                                    playback.manager.play(playable)
                                    // Playback starts muted: the first argument of VolumeInfo is
                                    // the mute flag and the second is the volume, here full.
                                    kohiiInstance?.applyVolumeInfo(VolumeInfo(true, 1F), playback, Scope.PLAYBACK)

                                    // Tapping the player area switches this playable between play
                                    // and pause through the playback's manager.
                                    binding.playerViewContainer.setOnClickListener {
                                        if (playable.isPlaying()) {
                                            playback.manager.pause(playable)
                                        } else {
                                            playback.manager.play(playable)
                                        }
                                    }

                                    binding.btnSound.setOnClickListener {
                                        // Flips the current mute flag and applies it to this
                                        // playback only, then shows ic_sound_off while muted and
                                        // ic_sound_on otherwise.
                                        val isMute = !playback.volumeInfo.mute
                                        kohiiInstance?.applyVolumeInfo(VolumeInfo(isMute, 1F), playback, Scope.PLAYBACK)
                                        if (isMute) {
                                            binding.btnSound.setImageResource(R.drawable.ic_sound_off)
                                        } else binding.btnSound.setImageResource(R.drawable.ic_sound_on)
                                    }
                                }

                            }
                        }
                    }.bind(binding.playerView)
                }
            }

            // Without a playable link, bind an empty media so the player view is released
            if (rebinder == null) {
                // This step is also skipped when setupKohii has not run, since it goes through
                // kohiiInstance too.
                kohiiInstance?.setUp("") {
                }?.apply {
                    bind(binding.playerView)
                }

            }

            val text = (item.title_formatted?.replace("\n", "<br/>") ?: "").run {
                if (this == "") {
                    item.title?.replace("\n", "<br/>") ?: ""
                } else {
                    this
                }
            }
            val stringOutput: Spanned =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        Html.fromHtml(text);
                    };
            binding.tvTwitText.text = stringOutput
            // As in the other rows, a time that cannot be parsed clears the field.
            val postTime = localDateFromTimestamp(item.published_at)
            if (postTime != null) {
                binding.tvPostDatetime.text = "\u2022 ${FormatUtils.getTwitDateTime(postTime)}"
            } else {
                binding.tvPostDatetime.text = ""
            }

        }
    }
}
