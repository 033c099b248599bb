/*
 * Plays a chat voice message when its bubble is tapped, keeping at most one clip playing through
 * the static isPlaying and currentPlaying fields. onClick stops any current clip, then plays sent
 * or downloaded audio through playVoice, or shows a toast and starts FetchMessageTask when a
 * download failed. Playback ends in stopPlaying, called directly or through
 * VoiceCompletionListener, which restores the still icon, clears the ChatActivity's playMsgId and
 * refreshes the adapter. The activity must be a ChatActivity because several methods cast it.
 */
package net.solreren.wecare.callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.EMLog;

import java.io.File;

import net.solreren.wecare.R;
import net.solreren.wecare.activity.ChatActivity;
import net.solreren.wecare.easemod.core.EaseSdkHelper;

public class VoicePlayClickListener implements View.OnClickListener {

	EMMessage message;
	private EMMessage.ChatType chatType;
	VoiceMessageBody voiceBody;
	ImageView voiceIcon;
	private AnimationDrawable animation = null;
	MediaPlayer mediaPlayer = null;
	ImageView readStatusView;
	BaseAdapter adapter;
	Activity activity;
	/**
	 * Static so any bubble's listener can find and stop a clip that another listener started.
	 */
	public static boolean isPlaying = false;
	public static VoicePlayClickListener currentPlaying = null;

	public VoicePlayClickListener(EMMessage message, ImageView voiceIcon,
			ImageView readStatusView, BaseAdapter adapter, Activity activity,
			String username) {
		this.message = message;
		this.voiceBody = (VoiceMessageBody) message.getBody();
		this.readStatusView = readStatusView;
		this.adapter = adapter;
		this.voiceIcon = voiceIcon;
		this.activity = activity;
		this.chatType = message.getChatType();
	}

	private void startAnimation() {

		// Received and sent bubbles use different animated drawables; the icon's drawable must be
		// an AnimationDrawable or the cast below throws.
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceIcon.setImageResource(R.drawable.voice_from_icon);
		} else {
			voiceIcon.setImageResource(R.drawable.voice_to_icon);
		}
		animation = (AnimationDrawable) voiceIcon.getDrawable();
		animation.start();
	}

	public void stopPlaying() {
		animation.stop();
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing);
		} else {
			voiceIcon.setImageResource(R.drawable.chatto_voice_playing);
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}

		isPlaying = false;
		((ChatActivity) activity).playMsgId = null;
		adapter.notifyDataSetChanged();
	}

	public void playVoice(String filePath) {
		if (!(new File(filePath).exists())) {
			return;
		}
		((ChatActivity) activity).playMsgId = message.getMsgId();
		
		AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		// With the speaker option on, audio uses normal mode with speakerphone and the ring
		// stream.
		if (EaseSdkHelper.getInstance().getOptionsProvider().isSpeakerOn()) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			//这个优先去外接耳机播放，如果没有则使用听筒播放
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);  
			
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this) );
			// Shared state is set before start so a tap on another bubble sees this clip as the
			// current one.
			isPlaying = true;
			currentPlaying = this;
			mediaPlayer.start();
			startAnimation();

			if (message.direct == EMMessage.Direct.RECEIVE) {
				try {
					// isAcked is set first and reset if the ack throws, so a later play retries;
					// group and chat room messages only get the local flag.
					if (!message.isAcked) {
						message.isAcked = true;
						// 告知对方已读这话
						if (EMMessage.ChatType.GroupChat != chatType
								&& EMMessage.ChatType.ChatRoom != chatType) {
							EMChatManager
									.getInstance()
									.ackMessageRead(message.getFrom(),
											message.getMsgId());
						}
					}
				} catch (Exception e) {
					message.isAcked = false;
				}
				// The listened flag is saved only when a visible unread marker exists, so a null
				// or hidden marker leaves it unset.
				if (!message.isListened() && readStatusView != null && readStatusView.getVisibility() == View.VISIBLE) {
					// 隐藏语音未听标志
					readStatusView.setVisibility(View.INVISIBLE);
					EMChatManager.getInstance()
							.setMessageListened(message);
				}

			}
		} catch (Exception e) {
			// Any failure in prepare, start or the animation releases the player and clears shared
			// playing state, without touching the icon.
			mediaPlayer.release();
			mediaPlayer = null;
			isPlaying = false;
			((ChatActivity) activity).playMsgId = null;
		}
	}

	@Override
	public void onClick(View v) {

		// Tapping the bubble that is already playing just stops it; tapping another one stops the
		// current clip, then starts this one.
		if (isPlaying) {
			if (((ChatActivity) activity).playMsgId != null
					&& ((ChatActivity) activity).playMsgId.equals(message
							.getMsgId())) {
				currentPlaying.stopPlaying();
				return;
			}
			currentPlaying.stopPlaying();
		}
		// Sent messages play straight from their local path; received ones depend on download
		// status, and other statuses do nothing.
		if (message.direct == EMMessage.Direct.SEND) {
			// 本地文件路径
			String filePath = voiceBody.getLocalUrl();
			playVoice(filePath);
		} else {
			// 接收的语音消息
			if (message.status == EMMessage.Status.SUCCESS) {
				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile())
					playVoice(voiceBody.getLocalUrl());
				else
					EMLog.e("VoicePlayClickListener", "file not exist");

			} else if (message.status == EMMessage.Status.INPROGRESS) {
				Toast.makeText(
						activity,
						R.string.can_not_download,
						Toast.LENGTH_SHORT).show();
			} else if (message.status == EMMessage.Status.FAIL) {
				Toast.makeText(
						activity,
						R.string.can_not_download,
						Toast.LENGTH_SHORT).show();

				// fetch voice
				new FetchMessageTask(this).execute();
			}

		}
	}

}
