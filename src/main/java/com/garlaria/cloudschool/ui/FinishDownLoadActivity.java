/*
 * Shows the finished offline video downloads passed in by the caller, and lets the user play one
 * or, in edit mode, select and delete several. onCreate wires every listener. They all read and
 * change the shared list, whose items carry check and edit flags that the adapter renders, so each
 * change to those flags or to the list is followed by notifyDataSetChanged. Tapping an item
 * outside edit mode copies the whole list into AboutCourselist records and opens the player on the
 * tapped video with the local-video flag set. Deletion, single by long press or bulk from the
 * bottom bar, goes through a confirmation dialog. It then removes the video through its
 * downloader, its database row and its list entry.
 */
package com.garlaria.cloudschool.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.demo.new_v.activity.PolyvPlayerActivity;
import com.easefun.polyvsdk.demo.new_v.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.demo.new_v.database.PolyvDownloadSQLiteHelper;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.adapter.FinishDownLoadAdapter;
import com.garlaria.cloudschool.entity.AboutCourselist;
import com.garlaria.cloudschool.util.DialogListener;
import com.garlaria.cloudschool.util.DialogUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FinishDownLoadActivity extends BaseActivity
{
	private ListView lv_finish_down_load;
	List<PolyvDownloadInfo> list = null;
	private TextView tv_add;
	/**
	 * Mirrors the mode shown on the header button and decides whether a tap toggles selection or
	 * starts playback.
	 */
	private boolean isEdit = false;
	FinishDownLoadAdapter finishDownLoadAdapter = null;
	private TextView tv_name;
	private TextView tv_choose_all;
	private TextView tv_delete;
	private LinearLayout lin_op_bottom;
	/**
	 * Tracks the state of the select-all button so that each press alternates between selecting
	 * and clearing every item.
	 */
	private boolean isAllcheck = false;
	/**
	 * Static, so it is shared by all instances of this activity and reassigned on each onCreate.
	 */
	private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
	private ImageView img_back;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish_down_load);

		img_back = findViewById(R.id.img_back);
		tv_name = findViewById(R.id.tv_name);
		tv_add = findViewById(R.id.tv_add);
		tv_choose_all = findViewById(R.id.tv_choose_all);
		tv_delete = findViewById(R.id.tv_delete);
		lin_op_bottom = findViewById(R.id.lin_op_bottom);

		tv_add.setText("编辑");
		tv_add.setVisibility(View.VISIBLE);
		tv_add.setTextColor(getResources().getColor(R.color.text_green));
		lv_finish_down_load = findViewById(R.id.lv_finish_down_load);
		// The caller supplies the downloads as a serializable extra. When it is absent an empty
		// list is used instead, so the adapter and listeners always get a list. The title is taken
		// from the first item only when one exists.
		list = (List<PolyvDownloadInfo>) getIntent().getSerializableExtra("list_download");
		if (list != null)
		{
			if (list.size() > 0)
				tv_name.setText(list.get(0).getSubjectName());
		} else
		{
			list = new ArrayList<PolyvDownloadInfo>();
		}

		downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);

		finishDownLoadAdapter = new FinishDownLoadAdapter(list, this);
		img_back.setVisibility(View.VISIBLE);
		lv_finish_down_load.setAdapter(finishDownLoadAdapter);
		img_back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		lv_finish_down_load.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (isEdit)
				{
					// In edit mode a tap only flips the item's check flag, and the adapter must be
					// refreshed for the change to show.
					setCheck(position);
					finishDownLoadAdapter.notifyDataSetChanged();
				} else
				{
					// A vid equal to the text "null" marks an item without a course number, so
					// playback is refused with a toast.
					if ("null".equals(list.get(position).getVid()))
					{
						GoToast.Toast(FinishDownLoadActivity.this, "未获取到课程编号!");
						return;
					}

					// Every downloaded item, not only the tapped one, is copied into the playlist.
					// Each field is turned into a string with +"", so a null reference becomes the
					// text "null" rather than failing.
					List<AboutCourselist> aboutcourselist = new ArrayList<>();
					for (int j = 0; j < list.size(); j++)
					{
						AboutCourselist courselist = new AboutCourselist();
						courselist.Id = list.get(j).getId()+"";
						courselist.UserId = list.get(j).getUserId()+"";
						courselist.CourseId = list.get(j).getCourseId()+"";
						courselist.StudyCount = list.get(j).getStudyCount()+"";
						courselist.DoExercisesCount = list.get(j).getDoExercisesCount()+"";
						courselist.ShareCount = list.get(j).getShareCount()+"";
						courselist.FeedBackCount = list.get(j).getFeedBackCount()+"";
						courselist.IsLike = list.get(j).getIsLike()+"";
						courselist.BeginStudyTime = list.get(j).getBeginStudyTime()+"";
						courselist.LastStudyTime = list.get(j).getLastStudyTime()+"";
						courselist.CreateTime = list.get(j).getCreateTime()+"";
						courselist.CreateBy = list.get(j).getCreateBy()+"";
						courselist.IsDel = list.get(j).getIsDel()+"";
						courselist.SubjectId = list.get(j).getSubjectId()+"";
						courselist.SubjectName = list.get(j).getSubjectName()+"";
						courselist.title = list.get(j).getTitle()+"";
						courselist.TypeId = list.get(j).getTypeId()+"";
						courselist.TypeName = list.get(j).getTypeName()+"";
						courselist.BindCourse = list.get(j).getBindCourse()+"";
						courselist.TeacherName = list.get(j).getTeachername()+"";
						courselist.CourseImageUrl = list.get(j).getPath()+"";
						courselist.CourseGuid = list.get(j).getVid()+"";
						courselist.CourseTime = list.get(j).getDuration()+"";
						courselist.ClassLength = list.get(j).getVideoduration()+"";
						courselist.isPlay = false;
						aboutcourselist.add(courselist);
					}
					
					// The player gets the tapped item's course, like state, subject and title, the
					// full playlist, and IsLocalVideo true. The vid goes in through a separate
					// Bundle that is merged into the same extras.
					Intent intent = new Intent(FinishDownLoadActivity.this, PolyvPlayerActivity.class);
					intent.putExtra("cid", list.get(position).getCourseId()+"");
					intent.putExtra("IsLike", list.get(position).getIsLike());
					intent.putExtra("title", list.get(position).getTitle());
					intent.putExtra("subjectid", list.get(position).getSubjectId()+"");
					intent.putExtra("IsLocalVideo", true);
					intent.putExtra("aboutcourselist", (Serializable) aboutcourselist);
					Bundle bundle = new Bundle();
					bundle.putString("vid", list.get(position).getVid());
					intent.putExtras(bundle);
					startActivity(intent);

				}
			}
		});

		tv_add.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Labels, the bottom bar and each item's edit flag are switched first, and isEdit
				// is flipped only at the end, so inside this block isEdit still holds the previous
				// mode.
				if (!isEdit)
				{
					LogUtil.log("我-离线缓存-编辑");
					MobclickAgent.onEvent(FinishDownLoadActivity.this, "click71");
					tv_add.setText("取消");
					setEdit(true);
					lin_op_bottom.setVisibility(View.VISIBLE);
				} else
				{
					LogUtil.log("我-离线缓存-取消");
					MobclickAgent.onEvent(FinishDownLoadActivity.this, "click72");
					tv_add.setText("编辑");
					setEdit(false);
					lin_op_bottom.setVisibility(View.GONE);
				}
				isEdit = !isEdit;
			}
		});

		// A long press asks to delete just that item, in either mode. Returning true consumes the
		// event so that no normal click follows.
		lv_finish_down_load.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
			{
				alertDialog("确认删除该缓存？", position);
				return true;
			}
		});

		tv_choose_all.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (isAllcheck)
				{
					setAllCheckOrNo(false);
					tv_choose_all.setText("全 选");
				} else
				{
					LogUtil.log("我-离线缓存-编辑-全选");
					MobclickAgent.onEvent(FinishDownLoadActivity.this, "click73");
					setAllCheckOrNo(true);
					tv_choose_all.setText("取消全选");
				}
				// The flag flips after the items are updated, so the next press reverses this one.
				// For example, the first press checks every item and shows the clear-all label.
				isAllcheck = !isAllcheck;
				finishDownLoadAdapter.notifyDataSetChanged();
			}
		});

		tv_delete.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The bulk delete dialog opens only when at least one item is checked; otherwise a
				// toast asks the user to pick one.
				int count = 0;
				for (int j = 0; j < list.size(); j++)
				{
					if (list.get(j).isCheck())
						count++;
				}
				if (count != 0)
					alertDialogDeleteAll();
				else
					GoToast.Toast(FinishDownLoadActivity.this, "请选择要删除的缓存！");
			}
		});

	}

	/**
	 * Confirmation for bulk delete: only the positive button triggers deleteOneCourse, and both
	 * buttons close the dialog.
	 */
	public void alertDialogDeleteAll()
	{
		DialogUtil dialogUtil = new DialogUtil(FinishDownLoadActivity.this);
		dialogUtil.setMessage("确认删除选中缓存？");
		dialogUtil.setPositiveButton(getResources().getString(R.string.sure));
		dialogUtil.setCancelButton(getResources().getString(R.string.cancle));
		dialogUtil.setDialogListener(new DialogListener()
		{
			@Override
			public void positive(Dialog dialog)
			{
				LogUtil.log("我-离线缓存-编辑-删除");
				MobclickAgent.onEvent(FinishDownLoadActivity.this, "click74");
				deleteOneCourse();
				dialog.cancel();
			}

			@Override
			public void cancel(Dialog dialog)
			{
				dialog.cancel();
			}
		});
		dialogUtil.showDialog();
	}

	// 删除第一个选中的课程，再递归删除其余选中的课程
	public void deleteOneCourse()
	{
		// Finds the first checked item. index stays -1 when none is checked, which ends the
		// recursion.
		int index = -1;
		for (int i = 0; i < list.size(); i++)
		{
			if (list.get(i).isCheck())
			{
				index = i;
				break;
			}
		}
		if (index == -1)
			return;
		PolyvDownloadInfo info = list.get(index);
		// The downloader is looked up by vid and bitrate. When none is found, nothing is deleted
		// for this item and the recursion stops with a failure toast, leaving the remaining
		// checked items in the list.
		PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
		if (downloader != null)
		{
			downloader.deleteVideo(info.getVid(), info.getBitrate());
			downloadSQLiteHelper.deleteDownloadFile(info);
			// After the file and its database row are gone the entry is removed, so the next call
			// scans a shorter list. For example, with items 0 and 2 checked among three, the first
			// call deletes item 0. The second finds the old item 2 at index 1. The third finds no
			// checked item and returns.
			list.remove(index);
			finishDownLoadAdapter.notifyDataSetChanged();
			if (list.size() > 0)
				deleteOneCourse();
		} else
		{
			GoToast.Toast(FinishDownLoadActivity.this, "删除失败");
		}
	}

	/**
	 * Flips the check flag of the item at position.
	 */
	private void setCheck(int position)
	{
		if (list.get(position).isCheck())
		{
			list.get(position).setCheck(false);
		} else
			list.get(position).setCheck(true);
	}

	// 设置全选
	private void setAllCheckOrNo(boolean ischecked)
	{
		for (int i = 0; i < list.size(); i++)
			list.get(i).setCheck(ischecked);
	}

	// 是否编辑
	private void setEdit(boolean isEdit)
	{
		for (int i = 0; i < list.size(); i++)
			list.get(i).setEdit(isEdit);
	}

	/**
	 * Deletes the single item at position after confirmation. The position is captured at the long
	 * press and used when the positive button is pressed.
	 */
	public void alertDialog(String message, final int position)
	{
		DialogUtil dialogUtil = new DialogUtil(FinishDownLoadActivity.this);
		dialogUtil.setMessage(message);
		dialogUtil.setPositiveButton(getResources().getString(R.string.sure));
		dialogUtil.setCancelButton(getResources().getString(R.string.cancle));
		dialogUtil.setDialogListener(new DialogListener()
		{
			@Override
			public void positive(Dialog dialog)
			{
				PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(list.get(position).getVid(),
						list.get(position).getBitrate());
				if (downloader != null)
				{
					downloader.deleteVideo(list.get(position).getVid(), list.get(position).getBitrate());
					downloadSQLiteHelper.deleteDownloadFile(list.get(position));
					list.remove(position);
					// Deleting the last entry closes the screen, since there is nothing left to
					// list.
					if (list.size() == 0)
						finish();
					finishDownLoadAdapter.notifyDataSetChanged();
				} else
				{
					GoToast.Toast(FinishDownLoadActivity.this, "删除失败");
				}
				dialog.cancel();
			}

			@Override
			public void cancel(Dialog dialog)
			{
				dialog.cancel();
			}
		});
		dialogUtil.showDialog();
	}
}
