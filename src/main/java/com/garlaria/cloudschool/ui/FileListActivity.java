/*
 * Lists the downloaded PDF records kept in the local greenDAO table, with a horizontal row of
 * subject tabs that filters the list and an edit mode for choosing and deleting files. onCreate
 * wires the views and loads every record into allResEntities. It copies them into
 * dataBaseResEntities, the list the file adapter displays, then requests the subject list
 * asynchronously; the Handler appends the parsed subjects on the main thread. Picking a tab
 * rebuilds dataBaseResEntities from allResEntities, so each deletion removes the file on disk, the
 * row by id and the entity from both lists.
 */
package com.garlaria.cloudschool.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easefun.polyvsdk.demo.MyApplication;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.DataBaseResEntity;
import com.garlaria.cloudschool.entity.FasonSubject;
import com.garlaria.cloudschool.greendaodemo.dao.DataBaseResEntityDao;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.DialogListener;
import com.garlaria.cloudschool.util.DialogUtil;
import com.garlaria.cloudschool.util.FileUtils;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileListActivity extends BaseActivity {
    private RecyclerView rcl_subject_view, rcl_data;
    private LinearLayout lin_all_choose, lin_delete, lin_empty;
    private SubjectAdapter subjectAdapter;
    private FasonSubject fasonSubject;
    /**
     * Subject tabs. Index 0 is always the local "全部" entry with key "0" added in initData, and
     * server subjects are appended after it.
     */
    private List<FasonSubject.AppendDataBean> dataBeanList;
    private FileAdapter fileAdapter;
    /**
     * The filtered list bound to fileAdapter. It is cleared and refilled in place, never replaced,
     * because the adapter keeps a reference to this same list object.
     */
    private List<DataBaseResEntity> dataBaseResEntities;
    /**
     * Every record loaded from the database at start. Tab filtering copies from it, so anything
     * missing here can no longer be shown.
     */
    private List<DataBaseResEntity> allResEntities;
    /**
     * Mirrored into fileAdapter through setEdit each time tv_add toggles it.
     */
    private boolean isEdit = false;
    private TextView tv_add, tv_choose_all;//编辑
    /**
     * Flips on each tap of lin_all_choose; editing and tab changes leave it as it is.
     */
    private boolean isChooseAll = false;
    private ImageView img_back;
    private Cookie cookie;
    private LinearLayout bottom_lin;
    private TextView tv_name;
    private DataBaseResEntityDao dataBaseResEntityDao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must come first because initData uses the recycler views and the DAO it sets.
        // getSubject comes last because its reply appends to dataBeanList and notifies
        // subjectAdapter, both created in initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        cookie = new Cookie(this);
        initView();
        initData();
        getSubject();


    }

    /**
     * 与数据库数据表的交互
     */
    private void initData() {
        // The "全部" entry is built locally with key "0", which getSubjectFile treats as no filter.
        // It starts chosen so the first tab is highlighted before the network reply arrives.
        dataBeanList = new ArrayList<>();
        FasonSubject.AppendDataBean appendDataBean = new FasonSubject.AppendDataBean();
        appendDataBean.setKey("0");
        appendDataBean.setValue("全部");
        appendDataBean.setChoose(true);
        dataBeanList.add(appendDataBean);
        subjectAdapter = new SubjectAdapter(dataBeanList, this);
        rcl_subject_view.setAdapter(subjectAdapter);
        allResEntities = getDownFile();
        // A separate list, so that filtering can clear it without losing records held in
        // allResEntities.
        dataBaseResEntities = new ArrayList<>();
        dataBaseResEntities.addAll(allResEntities);
        fileAdapter = new FileAdapter(dataBaseResEntities, this);
        rcl_data.setAdapter(fileAdapter);
        refreshData();
        // With no stored records the edit button is disabled and grayed. This check runs only
        // once, at startup.
        if (allResEntities.size() == 0) {
            tv_add.setEnabled(false);
            tv_add.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }


    private void initView() {
        bottom_lin = findViewById(R.id.bottom_lin);
        // The DAO must be set before initData calls getDownFile.
        dataBaseResEntityDao = MyApplication.getInstance().getDaoSession().getDataBaseResEntityDao();
        rcl_subject_view = findViewById(R.id.rcl_subject_view);
        rcl_data = findViewById(R.id.rcl_data);
        LinearLayoutManager linearLayoutManager_dt = new LinearLayoutManager(this);
        linearLayoutManager_dt.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcl_subject_view.setLayoutManager(linearLayoutManager_dt);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcl_data.setLayoutManager(linearLayoutManager);

        tv_choose_all = findViewById(R.id.tv_choose_all);
        lin_all_choose = findViewById(R.id.lin_all_choose);
        lin_delete = findViewById(R.id.lin_delete);
        lin_empty = findViewById(R.id.lin_empty);
        img_back = findViewById(R.id.img_back);
        tv_name = findViewById(R.id.tv_name);
        tv_add = findViewById(R.id.tv_add);

        img_back.setVisibility(View.VISIBLE);
        tv_add.setVisibility(View.VISIBLE);
        tv_add.setText("编辑");
        tv_add.setTextColor(this.getResources().getColor(R.color.text_green));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileListActivity.this.finish();
            }
        });
        tv_name.setText("我的讲义");
        // Toggles edit mode. The adapter rebinds every row to show or hide its checkbox, and
        // showEdit swaps the label and the bottom bar.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = !isEdit;
                fileAdapter.setEdit(isEdit);
                fileAdapter.notifyDataSetChanged();
                showEdit(isEdit);
            }
        });
        lin_all_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChooseAll = !isChooseAll;
                isChooseAll(isChooseAll);
            }
        });
        lin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The batch delete acts on the chosen entities in the currently shown list only.
                alertDeleteDialog("确定删除PDF文件？");
            }
        });


    }

    /**
     * 提示框
     *
     * @param str
     */
    public void alertDeleteDialog(String str) {
        // Only the positive button runs the batch delete; both buttons close the dialog.
        DialogUtil dialogUtil = new DialogUtil(this);
        dialogUtil.setMessage(str);
        dialogUtil.setPositiveButton(getResources().getString(R.string.sure));
        dialogUtil.setCancelButton(getResources().getString(R.string.cancle));
        dialogUtil.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog dialog) {
                LogUtil.log("我-我的讲义-删除");
                MobclickAgent.onEvent(FileListActivity.this,"click60");
                getAllChooseFile_ForDelete();
                dialog.cancel();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.cancel();
            }
        });
        dialogUtil.showDialog();
    }


    /**
     * 批量删除文件
     */
    private void getAllChooseFile_ForDelete() {
        // Chosen entities are collected first and removed afterwards. Removing inside an index
        // loop over the same list would skip elements: with items 0 and 1 chosen, removing 0
        // shifts 1 down to index 0 while the loop moves on to index 1.
        List<DataBaseResEntity> chooseFiles = new ArrayList<>();
        for (int i = 0; i < dataBaseResEntities.size(); i++) {
            if (dataBaseResEntities.get(i).getIsChoose()) {
                chooseFiles.add(dataBaseResEntities.get(i));
            }
        }
        for (int i = 0; i < chooseFiles.size(); i++) {
            deletePDF(chooseFiles.get(i).getLocalpath());
            //从数据库中删除
            deleteInfo(chooseFiles.get(i).getId());
            // remove(Object) works here because both lists hold the same entity objects;
            // dataBaseResEntities is filled from allResEntities.
            dataBaseResEntities.remove(chooseFiles.get(i));
            allResEntities.remove(chooseFiles.get(i));
        }
        fileAdapter.notifyDataSetChanged();
        // Switches to the empty view if the shown list became empty.
        refreshData();

    }

    /**
     * 重新刷新数据
     */
    private void refreshData() {
        // Looks only at dataBaseResEntities. It is called after the first load and after
        // deletions, not from getSubjectFile.
        if (dataBaseResEntities.size() == 0) {
            lin_empty.setVisibility(View.VISIBLE);
            rcl_data.setVisibility(View.GONE);
        } else {
            lin_empty.setVisibility(View.GONE);
            rcl_data.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 删除数据库中的数据
     *
     * @param id
     */

    public void deleteInfo(long id) {
        // Deletes the row whose primary key is id.
        dataBaseResEntityDao.deleteByKey(id);
    }

    /**
     * 删除本地数据
     *
     * @param path
     */
    public boolean deletePDF(String path) {
        // Returns true when the file was deleted or nothing exists at the path. It returns false
        // when the path is an existing directory or delete fails. A null path makes new File
        // throw, so the toast shows and false is returned. Example: a missing file gives isFile
        // false and exists false, so flag becomes true.
        boolean flag = false;
        try {
            File file = new File(path);
            if (file.isFile() && file.exists()) {
                flag = file.delete();// 删除文件
            } else {
                flag = !file.exists();// 文件已不在
            }
        } catch (Exception e) {
            GoToast.Toast(this, "文件删除失败");
        }
        return flag;
    }

    /**
     * 全选         *
     *
     * @param isChooseAll
     */
    private void isChooseAll(boolean isChooseAll) {
        // Changes only the entities in the current filtered list. Entities hidden by a tab keep
        // their previous flag.
        for (int i = 0; i < dataBaseResEntities.size(); i++) {
            dataBaseResEntities.get(i).setIsChoose(isChooseAll);
        }
        if (isChooseAll) {
            tv_choose_all.setText("取消全选");
            LogUtil.log("我-我的讲义-全选");
            MobclickAgent.onEvent(this,"click59");
        } else {
            tv_choose_all.setText("全选");
        }
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * 切换能否编辑状态，即是否能够删除文件底部隐藏状态
     *
     * @param isEdit
     */
    private void showEdit(boolean isEdit) {
        // Updates only the label and bottom bar; the caller already refreshed the adapter.
        if (isEdit) {
            LogUtil.log("我-我的讲义-编辑");
            MobclickAgent.onEvent(this,"click57");
            tv_add.setText("取消");
            bottom_lin.setVisibility(View.VISIBLE);
        } else {
            LogUtil.log("我-我的讲义-取消");
            MobclickAgent.onEvent(this,"click58");
            tv_add.setText("编辑");
            bottom_lin.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the subject tabs. The chosen tab gets green text and a green underline, the others
     * black text and a white line. A tap hands the bound position to getSubjectFile.
     */
    private class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.MyViewHolder> {
        private List<FasonSubject.AppendDataBean> appendDataBeanList = new ArrayList<>();
        private Context context;

        private SubjectAdapter(List<FasonSubject.AppendDataBean> appendDataBeanList, Context context) {
            // This is the activity's dataBeanList itself, so subjects appended in the Handler
            // appear after notifyDataSetChanged.
            this.appendDataBeanList = appendDataBeanList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new MyViewHolder(LayoutInflater.from(FileListActivity.this).inflate(R.layout.item_subject_layout2, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder viewHolder, final int position) {

            viewHolder.tv_subjet_name.setText(appendDataBeanList.get(position).getValue());
            if (appendDataBeanList.get(position).isChoose()) {
                viewHolder.tv_subjet_name.setTextColor(FileListActivity.this.getResources().getColor(R.color.green));
                viewHolder.v_subjet_line.setBackgroundColor(FileListActivity.this.getResources().getColor(R.color.green));
            } else {
                viewHolder.tv_subjet_name.setTextColor(FileListActivity.this.getResources().getColor(R.color.black));
                viewHolder.v_subjet_line.setBackgroundColor(FileListActivity.this.getResources().getColor(R.color.white));
            }
            viewHolder.lin_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time. Every change to the tab list calls
                    // notifyDataSetChanged, which rebinds it.
                    getSubjectFile(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return appendDataBeanList.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_subjet_name;
            View v_subjet_line;
            LinearLayout lin_click;

            public MyViewHolder(View itemView) {
                super(itemView);
                v_subjet_line = itemView.findViewById(R.id.v_subjet_line);
                tv_subjet_name = itemView.findViewById(R.id.tv_subjet_name);
                lin_click = itemView.findViewById(R.id.lin_click);
            }
        }
    }

    /**
     * Created on the main thread, so messages sent from OkHttp's background thread are handled on
     * the UI thread. Message 0 shows a toast for a failed request or a failed parse; message 1
     * means fasonSubject holds a parsed reply.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            switch (msg.what) {
                case 0:
                    GoToast.Toast(FileListActivity.this, FileListActivity.this.getResources().getString(R.string.remind));
                    break;
                case 1:
                    // A resultType of 0 is treated as success and the subjects are appended.
                    // Otherwise the server's message is shown.
                    if (fasonSubject.getResultType() == 0) {
                        dataBeanList.addAll(fasonSubject.getAppendData());
                        if (dataBeanList.size() > 0) {
                            // Index 0 is the local entry, so this marks the first tab chosen;
                            // other tabs' flags are not cleared here.
                            dataBeanList.get(0).setChoose(true);
                        }
                        subjectAdapter.notifyDataSetChanged();
                    } else {
                        GoToast.Toast(FileListActivity.this, fasonSubject.getMessage());
                    }
                    break;
            }

        }
    };

    /**
     * 获取科目
     */
    private void getSubject() {
        // uid comes from shared preferences, defaulting to empty. tk is the MD5 of uid followed by
        // the millisecond timestamp, e.g. uid "12" and timestamp 1000 hash "121000".
        String uid = cookie.getShare().getString("UserId", "");
        long timestamp = System.currentTimeMillis();
        //创建一个OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //创建一个Request对象
        RequestBody formBody = new FormBody.Builder().add("timestamp", timestamp + "").add("uid", uid).add("tk", MD5Util.MD5Encode(uid + timestamp)).build();
        // The endpoint path is appended to the host stored in preferences, or to the default host
        // when none is stored.
        Request request = new Request.Builder().url(cookie.getShare().getString("hosturl", "http://api.example") + "/Common/GetSubjectList").post(formBody).build();
        // enqueue runs these callbacks on a background thread. They therefore only store
        // fasonSubject and post a message, leaving UI work to the handler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reads the whole body; any parse error is routed to message 0 like a network
                    // failure.
                    fasonSubject = JSON.parseObject(response.body().string(), FasonSubject.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });


    }

    /**
     * 获取下载文件
     *
     * @return
     */
    private List<DataBaseResEntity> getDownFile() {
        // Returns every stored row; the returned list becomes allResEntities and is mutated by
        // deletions.
        return dataBaseResEntityDao.loadAll();
    }

    /**
     * Single choice: all tabs are cleared before the tapped one is marked. Key "0" shows every
     * record; any other key is parsed as an int and compared with subjectId, so key "3" keeps only
     * entities whose subjectId is 3.
     */
    private void getSubjectFile(int position) {
        for (int j = 0; j < dataBeanList.size(); j++) {

            dataBeanList.get(j).setChoose(false);
        }
        dataBeanList.get(position).setChoose(true);
        subjectAdapter.notifyDataSetChanged();
        // Cleared in place because fileAdapter holds this list object.
        dataBaseResEntities.clear();
        if ("0".equals(dataBeanList.get(position).getKey())) {
            dataBaseResEntities.addAll(allResEntities);
            fileAdapter.notifyDataSetChanged();
        } else {
            for (int j = 0; j < allResEntities.size(); j++) {
                if (allResEntities.get(j).getSubjectId() == Integer.parseInt(dataBeanList.get(position).getKey())) {
                    dataBaseResEntities.add(allResEntities.get(j));
                }
            }
            fileAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Renders one row per PDF record. Its own isEdit, set through setEdit, decides whether
     * checkboxes show and what a tap does.
     */
    private class FileAdapter extends RecyclerView.Adapter<FileAdapter.MyViewHolder> {
        private List<DataBaseResEntity> list = new ArrayList<>();
        private boolean isEdit = false;
        private Context context;

        private FileAdapter(List<DataBaseResEntity> list, Context context) {
            this.list = list;
            this.context = context;
        }

        private void setEdit(boolean isEdit) {
            this.isEdit = isEdit;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pdf_down_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tv_pdf_name.setText(list.get(position).getName());
            // Size formatting and creation time sit in a try, so a bad value leaves the rest of
            // the row bound.
            try {
                holder.tv_pdf_size.setText(FileUtils.FormetFileSize(list.get(position).getSize()));
                holder.tv_pdf_year.setText(list.get(position).getCreateTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isEdit) {
                holder.cb_clooect.setVisibility(View.VISIBLE);
            } else {
                holder.cb_clooect.setVisibility(View.GONE);
            }
            Log.e("TAG", "====" + list.get(position).getLocalpath());
            holder.lin_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap toggles the entity's choice. Otherwise it opens the
                    // reader on the local path, and any exception from launching it is caught and
                    // reported with a toast.
                    if (isEdit) {
                        changeCheckState(position);

                    } else {
                        try {
                            LogUtil.log("我-我的讲义-讲义详情");
                            MobclickAgent.onEvent(FileListActivity.this,"click61");
                            PDFReadActivity.startPDFReadActivity(FileListActivity.this,list.get(position).getLocalpath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            GoToast.Toast(FileListActivity.this, "文档解析失败！");
                        }
                    }
                }
            });
            holder.lin_parent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press offers single deletion whether or not edit mode is on.
                    // Returning true consumes the event, so the click listener does not also fire.
                    alertDeleteOneDialog("确认删除该PDF文件?", position);
                    return true;
                }
            });
            Log.e("TAG", "" + list.get(position).getSubjectId());
            // Set from the entity on every bind because recycled holders keep their old checked
            // state. The checkbox has no listener; choices change only through taps on the row.
            holder.cb_clooect.setChecked(list.get(position).getIsChoose());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_pdf_name, tv_pdf_size, tv_pdf_year;
            CheckBox cb_clooect;
            LinearLayout lin_parent;

            public MyViewHolder(View itemView) {
                super(itemView);
                lin_parent = itemView.findViewById(R.id.lin_parent);
                cb_clooect = itemView.findViewById(R.id.cb_clooect);
                tv_pdf_name = itemView.findViewById(R.id.tv_pdf_name);
                tv_pdf_size = itemView.findViewById(R.id.tv_pdf_size);
                tv_pdf_year = itemView.findViewById(R.id.tv_pdf_year);
            }
        }
    }

    /**
     * Flips isChoose on the shown entity. notifyDataSetChanged then rebinds every row so the
     * checkbox follows.
     */
    private void changeCheckState(int position) {
        if (dataBaseResEntities.get(position).getIsChoose()) {
            dataBaseResEntities.get(position).setIsChoose(false);
        } else {
            dataBaseResEntities.get(position).setIsChoose(true);
        }
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * 提示框
     *
     * @param str
     */
    public void alertDeleteOneDialog(String str, final int position) {

        // The database row and list entries are removed only when deletePDF returns true;
        // otherwise the dialog just closes.
        DialogUtil dialogUtil = new DialogUtil(this);
        dialogUtil.setMessage(str);
        dialogUtil.setPositiveButton(getResources().getString(R.string.sure));
        dialogUtil.setCancelButton(getResources().getString(R.string.cancle));
        dialogUtil.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog dialog) {
                if (deletePDF(dataBaseResEntities.get(position).getLocalpath())) {
                    deleteInfo(dataBaseResEntities.get(position).getId());
                    // Must run before remove(position): after that index removal, get(position)
                    // would return the next entity and the wrong object would be removed from
                    // allResEntities.
                    allResEntities.remove(dataBaseResEntities.get(position));
                    dataBaseResEntities.remove(position);
                    fileAdapter.notifyDataSetChanged();
                    refreshData();
                }


                dialog.cancel();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.cancel();
            }
        });
        dialogUtil.showDialog();
    }
}
