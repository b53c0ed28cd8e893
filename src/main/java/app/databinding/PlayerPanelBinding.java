/*
 * Binds the media player panel, which has portrait and landscape copies of its progress bar,
 * cover, text and button views, to a PlayerViewModel. Thirteen LiveData values from the model are
 * observed in slots 0 to 12, and a change in slot k sets bit 1<<k of dirtyFlags.
 * setPlayerViewModel adds 0x2000 and invalidateAll sets 0x4000. executeBindings takes the bits,
 * re-reads only the LiveData whose own bit or a global bit is set, and writes each value to its
 * pair of views. Header button clicks return through onItemClick to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.media.player.PlayerBindingAdapters;
import com.linecorp.clovaauto.app.media.player.PlayerType;
import com.linecorp.clovaauto.app.media.player.PlayerViewModel;
import com.linecorp.clovaauto.common.ui.view.SlideUpDownPanelLayout;
import app.ui.listener.ViewClickListener;

/**
 * The MediaPlayerBinding superclass holds the shared view fields and playerViewModel that this
 * class fills and reads.
 */
public class PlayerPanelBinding extends MediaPlayerBinding implements ViewClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 22 to 38 of the bindings array hold these untagged frames, guides, covers and menu
        // views.
        sViewsWithIds.put(R.id.content_frame, 22);
        sViewsWithIds.put(R.id.content_portrait_frame, 23);
        sViewsWithIds.put(R.id.player_portrait_header_guide, 24);
        sViewsWithIds.put(R.id.player_portrait_bottom_guide, 25);
        sViewsWithIds.put(R.id.player_header_close_menu, 26);
        sViewsWithIds.put(R.id.player_content_frame, 27);
        sViewsWithIds.put(R.id.player_control_frame, 28);
        sViewsWithIds.put(R.id.player_content_cover_frame, 29);
        sViewsWithIds.put(R.id.player_content_cover, 30);
        sViewsWithIds.put(R.id.content_landscape_frame, 31);
        sViewsWithIds.put(R.id.player_landscaped_header_guide, 32);
        sViewsWithIds.put(R.id.player_landscaped_header_title_guide, 33);
        sViewsWithIds.put(R.id.player_landscape_content_cover_frame, 34);
        sViewsWithIds.put(R.id.player_landscape_content_cover, 35);
        sViewsWithIds.put(R.id.player_landscape_header_close_menu, 36);
        sViewsWithIds.put(R.id.player_content_sub_frame, 37);
        sViewsWithIds.put(R.id.player_landscape_control_frame, 38);
    }

    // views
    @NonNull
    private final View portraitCoverView;
    @NonNull
    private final ContentLoadingProgressBar portraitProgress;
    @NonNull
    private final View landscapeCoverView;
    @NonNull
    private final ContentLoadingProgressBar landscapeProgress;
    @NonNull
    private final AppCompatTextView titleText;

    // variables
    private long dirtyFlags = -1;

    // listeners
    @Nullable
    private final View.OnClickListener landscapeCloseListener;
    @Nullable
    private final View.OnClickListener portraitCloseListener;

    public PlayerPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots: 0 to 21 come from views tagged in the layout, and 22 to 38 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private PlayerPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable slots, matching the LiveData ids 0 to 12 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 13,
                (FrameLayout) bindings[22], (ConstraintLayout) bindings[31], (ConstraintLayout) bindings[23],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[30],
                (FrameLayout) bindings[29], (ConstraintLayout) bindings[27], (AppCompatImageView) bindings[3],
                (LinearLayout) bindings[37], (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[28],
                (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[26], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[16], (AppCompatImageView) bindings[35], (FrameLayout) bindings[34],
                (AppCompatImageView) bindings[14], (AppCompatTextView) bindings[15], (ConstraintLayout) bindings[38],
                (AppCompatImageView) bindings[20], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[21],
                (AppCompatImageView) bindings[36], (AppCompatImageView) bindings[13], (Guideline) bindings[32],
                (Guideline) bindings[33], (Guideline) bindings[25], (Guideline) bindings[24],
                (SlideUpDownPanelLayout) bindings[0]);

        // start binding
        this.portraitCoverView = (View) bindings[10];
        this.portraitCoverView.setTag(null);
        this.portraitProgress = (ContentLoadingProgressBar) bindings[11];
        this.portraitProgress.setTag(null);
        this.landscapeCoverView = (View) bindings[12];
        this.landscapeCoverView.setTag(null);
        this.landscapeProgress = (ContentLoadingProgressBar) bindings[18];
        this.landscapeProgress.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.nextButton.setTag(null);
        this.durationText.setTag(null);
        this.prevButton.setTag(null);
        this.repeatButton.setTag(null);
        this.shuffleButton.setTag(null);
        this.moreButton.setTag(null);
        this.artistText.setTag(null);
        this.albumText.setTag(null);
        this.favoriteButton.setTag(null);
        this.elapsedText.setTag(null);
        this.queueButton.setTag(null);
        this.lyricsButton.setTag(null);
        this.volumeButton.setTag(null);
        this.closeButton.setTag(null);
        this.slidePanel.setTag(null);
        setRootTag(root);
        // listeners
        landscapeCloseListener = new ViewClickListener(this, 2);
        // The id-1 listener goes on moreButton and the id-2 listener above goes on closeButton;
        // onItemClick switches on these same two numbers.
        portraitCloseListener = new ViewClickListener(this, 1);
        // Replaces the initial -1 with 0x4000, which every mask in executeBindings includes, so
        // the first pass reads all values and attaches both listeners.
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Defaults for blocks that do not run. Each value is written to a view only under the same
        // mask that read it, so a default never overwrites a view.
        int duration = 0, contentMax = 0;
        String artist = null;
        PlayerType menuType = null;
        int isVisible = 0, isProviderVisible = 0, isShuffleVisible = 0, is_loading_visible = 0, is_loading_gone = 0, isMax_visible = 0, max_visible = 0;
        String title = null, subTitle = null;
        Boolean is_playing = null;
        // Reading and clearing under the lock means a LiveData change during the pass sets new
        // bits and causes another rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PlayerViewModel model = this.playerViewModel;

        // 0x7fff covers all fifteen bits. Each block tests its slot bit together with 0x2000 and
        // 0x4000, so a new model or a full invalidation refreshes everything, while one LiveData
        // change refreshes only its own views.
        if ((dirtyFlags & 0x7fffL) != 0) {
            if ((dirtyFlags & 0x6001L) != 0) {
                // With a null model the slot is unregistered, and safeUnbox turns the missing
                // Integer into 0.
                LiveData<Integer> durationData = (model != null) ? model.getDuration() : null;
                updateLiveDataRegistration(0, durationData);
                duration = ViewDataBinding.safeUnbox(durationData != null ? durationData.getValue() : null);
            }

            if ((dirtyFlags & (0x6002L)) != 0) {
                LiveData<Boolean> liveDataContent = (model != null) ? model.getLiveContent() : null;
                updateLiveDataRegistration(1, liveDataContent);
                boolean isLive = ViewDataBinding.safeUnbox(liveDataContent != null ? liveDataContent.getValue() : null);
                if ((dirtyFlags & (0x6002L)) != 0) {
                    if (isLive) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                    }
                }
                // Live content hides both progress bars (8, GONE) and shows nextButton and
                // favoriteButton (0, VISIBLE); non-live content does the reverse.
                is_loading_visible = (isLive) ? 0 : 8;
                is_loading_gone = (isLive) ? 8 : 0;
            }

            if ((dirtyFlags & 0x6004L) != 0) {
                LiveData<Boolean> repeatModeData = (model != null) ? model.getRepeatMode() : null;
                updateLiveDataRegistration(2, repeatModeData);
                boolean isRepeat = ViewDataBinding.safeUnbox(repeatModeData != null ? repeatModeData.getValue() : null);
                if ((dirtyFlags & 0x6004L) != 0) {
                    dirtyFlags |= (isRepeat) ? 0x4000000L : 0x2000000L;
                }
                // A true repeat mode shows nameText and artistText; false or missing hides them.
                isVisible = (isRepeat) ? 0 : 8;
            }

            if ((dirtyFlags & 0x6008L) != 0) {
                LiveData<Integer> contentMaxData = (model != null) ? model.getProgress() : null;
                updateLiveDataRegistration(3, contentMaxData);
                // getProgress supplies the progress bars' maximum, while getDuration above
                // supplies their current position.
                contentMax = ViewDataBinding.safeUnbox(contentMaxData != null ? contentMaxData.getValue() : null);
            }

            if ((dirtyFlags & 0x6010L) != 0) {
                LiveData<PlayerType> menuTypeData = (model != null) ? model.getContentMenuType() : null;
                updateLiveDataRegistration(4, menuTypeData);
                // menuType may stay null and is passed unchanged to bindHeaderListMenuIcon.
                menuType = menuTypeData != null ? menuTypeData.getValue() : null;
            }

            if ((dirtyFlags & 0x6020L) != 0) {
                LiveData<Boolean> showProviderData = (model != null) ? model.getProviderVisible() : null;
                updateLiveDataRegistration(5, showProviderData);
                boolean isShowProvider = ViewDataBinding.safeUnbox(showProviderData != null ? showProviderData.getValue() : null);

                if ((dirtyFlags & 0x6020) != 0) {
                    dirtyFlags |= (isShowProvider) ? 0x10000000L : 0x8000000L;
                }
                // This controls only titleText's visibility; its text comes from getProvider in
                // slot 9.
                isProviderVisible = (isShowProvider) ? 0 : 8;
            }

            if ((dirtyFlags & 0x6040L) != 0) {
                LiveData<String> contentTitleData = (model != null) ? model.getContentTitle() : null;
                updateLiveDataRegistration(6, contentTitleData);
                title = contentTitleData != null ? contentTitleData.getValue() : null;
            }

            if ((dirtyFlags & 0x6080L) != 0) {
                LiveData<Boolean> coverVisibilityData = (model != null) ? model.getShowBackground() : null;
                updateLiveDataRegistration(7, coverVisibilityData);
                boolean showCoverBackground = ViewDataBinding.safeUnbox(coverVisibilityData != null ? coverVisibilityData.getValue() : null);
                if ((dirtyFlags & 0x6080L) != 0) {
                    dirtyFlags |= (showCoverBackground) ? 0x1000000L : 0x800000L;
                }
                // Both cover views follow getShowBackground: 0 when true, 8 when false or missing.
                isMax_visible = (showCoverBackground) ? 0 : 8;
            }

            if ((dirtyFlags & 0x6100L) != 0) {
                LiveData<String> artistData = (model != null) ? model.getContentArtist() : null;
                updateLiveDataRegistration(8, artistData);
                // The artist string is written to both timeText and albumText.
                artist = (artistData != null) ? artistData.getValue() : null;
            }

            if ((dirtyFlags & 0x6200L) != 0) {
                LiveData<String> subtitleData = (model != null) ? model.getProvider() : null;
                updateLiveDataRegistration(9, subtitleData);
                subTitle = (subtitleData != null) ? subtitleData.getValue() : null;
            }

            if ((dirtyFlags & 0x6400L) != 0) {
                LiveData<Boolean> playingData = (model != null) ? model.getPlaying() : null;
                updateLiveDataRegistration(10, playingData);
                // Kept boxed, so a missing value reaches bindPlayPauseIcon as null rather than
                // false.
                is_playing = (playingData != null) ? playingData.getValue() : null;
            }

            if ((dirtyFlags & 0x6800L) != 0) {
                LiveData<Boolean> enableNextData = (model != null) ? model.getEnableNext() : null;
                updateLiveDataRegistration(11, enableNextData);
                boolean enable_next = ViewDataBinding.safeUnbox(enableNextData != null ? enableNextData.getValue() : null);
                if ((dirtyFlags & 0x6800L) != 0) {
                    dirtyFlags |= (enable_next) ? 0x100000L : 0x80000L;
                }
                // getEnableNext decides whether prevButton and queueButton are visible.
                max_visible = (enable_next) ? 0 : 8;
            }

            if ((dirtyFlags & 0x7000L) != 0) {
                LiveData<Boolean> enablePreviousData = (model != null) ? model.getEnablePrevious() : null;
                updateLiveDataRegistration(12, enablePreviousData);
                boolean enable_prev = ViewDataBinding.safeUnbox(enablePreviousData != null ? enablePreviousData.getValue() : null);
                if ((dirtyFlags & 0x7000L) != 0) {
                    dirtyFlags |= (enable_prev) ? 0x10000L : 0x8000L;
                }
                // getEnablePrevious decides whether shuffleButton and volumeButton are visible.
                isShuffleVisible = (enable_prev) ? 0 : 8;
            }

        }
        // The view writes below reuse the read masks, so each view is touched only when its value
        // was refreshed in this pass.
        if ((dirtyFlags & 0x6080L) != 0) {
            this.portraitCoverView.setVisibility(isMax_visible);
            this.landscapeCoverView.setVisibility(isMax_visible);
        }
        // The maximum is set before the progress in the same pass, so a new position above the old
        // maximum is not clamped by ProgressBar.
        if ((dirtyFlags & 0x6008L) != 0) {
            this.portraitProgress.setMax(contentMax);
            this.landscapeProgress.setMax(contentMax);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.portraitProgress.setProgress(duration);
            this.landscapeProgress.setProgress(duration);
        }
        // Example: getLiveContent turns true, slot 1 fires and bit 0x2 is set. This pass then
        // hides both progress bars and shows nextButton and favoriteButton, and every other block
        // is skipped.
        if ((dirtyFlags & 0x6002L) != 0) {
            this.portraitProgress.setVisibility(is_loading_gone);
            this.landscapeProgress.setVisibility(is_loading_gone);
            this.nextButton.setVisibility(is_loading_visible);
            this.favoriteButton.setVisibility(is_loading_visible);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, subTitle);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            this.titleText.setVisibility(isProviderVisible);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            this.nameText.setVisibility(isVisible);
            this.artistText.setVisibility(isVisible);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, artist);
            TextViewBindingAdapter.setText(this.albumText, artist);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, title);
            TextViewBindingAdapter.setText(this.elapsedText, title);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            this.prevButton.setVisibility(max_visible);
            this.queueButton.setVisibility(max_visible);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            PlayerBindingAdapters.bindPlayPauseIcon(this.repeatButton, is_playing);
            PlayerBindingAdapters.bindPlayPauseIcon(this.lyricsButton, is_playing);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            this.shuffleButton.setVisibility(isShuffleVisible);
            this.volumeButton.setVisibility(isShuffleVisible);
        }
        // The listeners depend on no value, so they are set only on full invalidation and not on
        // data changes or model swaps.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.moreButton.setOnClickListener(portraitCloseListener);
            this.closeButton.setOnClickListener(landscapeCloseListener);
        }
        // Both header buttons get the icon for the same PlayerType; a null type is passed through.
        if ((dirtyFlags & 0x6010L) != 0) {
            PlayerBindingAdapters.bindHeaderListMenuIcon(this.moreButton, menuType);
            PlayerBindingAdapters.bindHeaderListMenuIcon(this.closeButton, menuType);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than adds to any pending bits; 0x4000 alone still makes every
            // block run.
            this.dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Each case k marks bit 1<<k, the bit executeBindings checks for the LiveData it
                // registered in slot k. For example, case 8 marks 0x100 and re-reads the artist,
                // and case 9 marks 0x200 and re-reads the provider.
                return onProgressChanged((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onMaxChanged((MutableLiveData<Integer>) object, fieldId);
            case 4:
                return onPlayerItemChanged((MutableLiveData<PlayerType>) object, fieldId);
            case 5:
                return onShuffleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onTitleTextChanged((MutableLiveData<String>) object, fieldId);
            case 7:
                return onFavoriteChanged((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
            case 9:
                return onArtistChanged((MutableLiveData<String>) object, fieldId);
            case 10:
                return onPlayingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 11:
                // Example: getEnableNext turns false, slot 11 fires and 0x800 is set. The next
                // pass enters the 0x6800 block, computes 8 and hides prevButton and queueButton.
                return onCollapsedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 12:
                return onExpandedChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the binding variable id of the view model
        if (9 == variableId) {
            setPlayerViewModel((PlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        // False tells the caller that this binding has no variable with that id.
        return variableSet;
    }

    @Override
    public void setPlayerViewModel(@Nullable PlayerViewModel viewModel) {
        this.playerViewModel = viewModel;
        synchronized (this) {
            // 0x2000 re-reads every LiveData from the new model and moves each observer
            // registration to it. The listener block, guarded by 0x4000 alone, does not rerun.
            this.dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * fieldId 0 signals that the LiveData value itself changed; returning true schedules a rebind.
     * Slot 1 holds getLiveContent.
     */
    private boolean onLoadingChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds getProgress, which is used as the progress bars' maximum.
     */
    private boolean onMaxChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds getDuration, which is used as the progress bars' current position.
     */
    private boolean onProgressChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 2 holds getRepeatMode.
     */
    private boolean onVisibleChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds getProviderVisible.
     */
    private boolean onShuffleChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds getContentMenuType.
     */
    private boolean onPlayerItemChanged(MutableLiveData<PlayerType> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 6 holds getContentTitle, which is shown in durationText and elapsedText.
     */
    private boolean onTitleTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 7 holds getShowBackground.
     */
    private boolean onFavoriteChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds getContentArtist.
     */
    private boolean onSubtitleChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds getProvider.
     */
    private boolean onArtistChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 holds getPlaying.
     */
    private boolean onPlayingChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 11 holds getEnableNext.
     */
    private boolean onCollapsedChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 12 holds getEnablePrevious.
     */
    private boolean onExpandedChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onItemClick(int position, View view) {
        // Ids 1 and 2 both lead to navigateToContentList. Any other id does nothing, and so does a
        // click while no view model is set.
        switch (position) {
            case 1:
                final PlayerViewModel model = this.playerViewModel;
                if (model != null) {

                    model.navigateToContentList();
                }
                break;
            case 2:
                final PlayerViewModel model1 = this.playerViewModel;
                if (model1 != null) {

                    model1.navigateToContentList();
                }
                break;
        }
    }
}
