/*
 * Shows search results in a RecyclerView, choosing the row layout and the click action from the
 * current media type. "audio" gives a grid row; any other type gives a list row with a thumbnail
 * and premium and live labels. Tapping a row opens the detail screen when the type is "video" and
 * otherwise starts audio playback through MusicService. setData and setSearchText swap the list
 * and the media type that binding and clicks read.
 */
package com.gartavia.blacksheepvalue.search.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.MusicService;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.model.Data;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import inflation.ViewInflater;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * View type ids returned by getItemViewType and read back in onCreateViewHolder.
	 */
	private final static int VIDEO_VIEW = 0;
	private final static int PODCAST_VIEW = 1;

	public LoadMoreListener loadMoreListener;
	/**
	 * Decides both the row layout and the click action; it must be non-null because it is compared
	 * with equals.
	 */
	public String mediaType;
	private Activity activity;
	/**
	 * Read by reference for the item count, binding and clicks, and replaced as a whole by
	 * setData.
	 */
	private List<Data> searchResult;

	public SearchAdapter(Activity activity, List<Data> searchResult, String key, String mediaType,
	                     LoadMoreListener loadMoreListener) {
		this.searchResult = searchResult;
		this.activity = activity;
		this.mediaType = mediaType;
		this.loadMoreListener = loadMoreListener;
	}

	/**
	 * Holds the list-row views; the title, more button and favourite toggle are found here but
	 * hidden on every bind.
	 */
	public class SearchHolder extends RecyclerView.ViewHolder {

		private ImageView videoImage, viewMore;
		private TextView videoText, isPremiumText, isLive;
		private AppCompatCheckedTextView favouriteStatus;
		private RelativeLayout relativeParent;

		public SearchHolder(View view) {
			super(view);
			videoImage = view.findViewById(R.id.recommend_thumb);
			relativeParent = view.findViewById(R.id.parent_recommendations);
			videoText = view.findViewById(R.id.video_title);
			viewMore = view.findViewById(R.id.view_more);
			favouriteStatus = view.findViewById(R.id.favourite);
			isPremiumText = view.findViewById(R.id.premium_text);
			isLive = view.findViewById(R.id.live_text);
		}
	}

	/**
	 * Holds the grid-row views; the title, date and duration views are looked up in the
	 * constructor but not kept.
	 */
	public class RecentVideosHolder extends RecyclerView.ViewHolder {
		private ImageView thumbVideoImage, moreOptions;
		private RelativeLayout parentLayoutRecommendations;
		private AppCompatCheckedTextView favouriteStatus;
		private TextView isPremiumText;

		public RecentVideosHolder(View v) {
			super(v);
			thumbVideoImage = v.findViewById(R.id.recommend_thumb);
			parentLayoutRecommendations = v.findViewById(R.id.parent_recommendations);
			TextView videoTitle = v.findViewById(R.id.video_title);
			TextView addedOn = v.findViewById(R.id.video_date);
			TextView duration = v.findViewById(R.id.duration);
			moreOptions = v.findViewById(R.id.list_more);
			favouriteStatus = v.findViewById(R.id.favourite);
			isPremiumText = v.findViewById(R.id.premium_text);
		}
	}

	@NotNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
		// PODCAST_VIEW inflates the grid layout, and every other view type inflates the list
		// layout.
		if (viewType == PODCAST_VIEW) {
			View itemView = ViewInflater.inflate(parent, R.layout.item_home_video_grid, parent, false);
			return new RecentVideosHolder(itemView);
		}

		View itemView = ViewInflater.inflate(parent, R.layout.viewall_item_list, parent, false);
		return new SearchHolder(itemView);
	}

	@Override
	public int getItemViewType(int position) {
		// Every row gets the same type, because the choice depends only on mediaType and not on
		// the item at position.
		return mediaType.equals("audio") ? PODCAST_VIEW : VIDEO_VIEW;
	}

	@Override
	public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, final int position) {
		String imagePath = "";
		// The holder type follows from getItemViewType: SearchHolder for any non-audio type and
		// RecentVideosHolder for "audio".
		if (holder instanceof SearchHolder) {
			final SearchHolder searchHolder = (SearchHolder) holder;
			// Prefers the video thumbnail and falls back to the audio one; for example, an item
			// whose video thumbnail is null or empty loads its audio thumbnail.
			if (!TextUtils.isEmpty(searchResult.get(position).getVideoThumbnailImage())) {
				imagePath = searchResult.get(position).getVideoThumbnailImage();
			} else {
				imagePath = searchResult.get(position).getAudioThumbnailImage();
			}
			Utils.glideLoadImage(activity, imagePath, searchHolder.videoImage);

			searchHolder.videoText.setVisibility(View.GONE);
			searchHolder.viewMore.setVisibility(View.GONE);

			searchHolder.favouriteStatus.setVisibility(View.GONE);

			searchHolder.relativeParent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is resolved at click time inside onItemClickIntent, so the tap
					// opens the item now at that row even after items shift.
					onItemClickIntent(searchHolder);
				}
			});

			// Both branches set visibility because holders are recycled; without the else, a row
			// reused from a premium item would keep showing its label.
			if (searchResult.get(position).getIsPremium() == 1) {
				searchHolder.isPremiumText.setVisibility(View.VISIBLE);
			} else {
				searchHolder.isPremiumText.setVisibility(View.GONE);
			}


			// Only the value 1 shows the live label; any other value hides it.
			int liveStream = searchResult.get(position).getIsLive();
			if (liveStream == 1) {
				searchHolder.isLive.setVisibility(View.VISIBLE);
			} else {
				searchHolder.isLive.setVisibility(View.GONE);
			}
		} else {
			final RecentVideosHolder recentVideosHolder = (RecentVideosHolder) holder;
			recentVideosHolder.moreOptions.setVisibility(View.GONE);

			// Grid rows always load the audio thumbnail through glideScapeImage.
			Utils.glideScapeImage(activity, searchResult.get(position).getAudioThumbnailImage(),
					recentVideosHolder.thumbVideoImage);

			recentVideosHolder.parentLayoutRecommendations.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClickIntent(holder);
				}
			});
			recentVideosHolder.moreOptions.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks on the hidden options button do nothing.
				}
			});

			recentVideosHolder.favouriteStatus.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets drawableIcon as the left compound drawable of the given view and clears the other three
	 * sides.
	 */
	public void favouriteStatus(int drawableIcon, AppCompatCheckedTextView favouriteStatus) {
		favouriteStatus.setCompoundDrawablesWithIntrinsicBounds(
				ContextCompat.getDrawable(activity,
						drawableIcon), null, null, null);
	}

	public void addToFavourite(int position) {
	}

	public void removeFromFavourite(int position) {
	}

	public void getTotalCount(int count) {
	}

	@Override
	public int getItemCount() {
		return searchResult.size();
	}

	private void onItemClickIntent(RecyclerView.ViewHolder holder) {
		// Any media type other than "video", including "audio", takes the playback branch.
		if (this.mediaType.equals("video")) {
			// Passes the id and poster image under keys taken from string resources and starts the
			// activity with request code 101, so the result comes back under that code.
			Intent intent = new Intent(activity, DetailPageActivity.class);
			intent.putExtra(activity.getResources().getString(R.string.video_id),
					searchResult.get(holder.getAdapterPosition()).getId());
			intent.putExtra(activity.getResources().getString(R.string.bitmap_images),
					searchResult.get(holder.getAdapterPosition()).getPosterImage());
			activity.startActivityForResult(intent, 101);
		} else {
			// The live fragment is removed before playback only when the host is MainActivity.
			if (activity instanceof MainActivity) {
				((MainActivity) activity).removeLiveFragment();
			}
			// Plays the tapped item by its slug, with a metadata list built from that same item.
			MusicService.playSongs(this.activity, searchResult.get(holder.getAdapterPosition()).getSlug(),
					Utils.getSongsMetaDataList(searchResult.get(holder.getAdapterPosition()), false));
		}
	}

	public void setData(List<Data> searchResult) {
		this.searchResult = searchResult;
	}

	/**
	 * Only mediaType is stored, which changes both the row layout and the click action; keyword is
	 * not kept.
	 */
	public void setSearchText(String keyword, String mediaType) {
		this.mediaType = mediaType;
	}

	public interface LoadMoreListener {
		void onLoadMore();
	}

}
