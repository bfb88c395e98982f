/*
 * Hosts the bookshelf screen: a ViewPager holding one RackerFragment, a menu button that opens a
 * popup of shelf actions, and buttons that open search and TrackActivity. It also imports files
 * returned to onActivityResult under request code 1060. Their URIs go to importLocalSheet, which
 * copies each file into PathInstru.LOCAL_CARD and builds an XmSheet for it. It then registers the
 * sheet through XmSheetMarkInstru.makeSheetInHome and posts a ReadEvent on the default EventBus.
 * The screen has no presenter, and loadData does nothing.
 */
package com.sollenor.nicebook.snippet;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.SeekActivity;
import com.sollenor.nicebook.activitys.TrackActivity;
import com.sollenor.nicebook.adapters.ChowkVpAdapter;
import com.sollenor.nicebook.bookengine.PathInstru;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.UpsCorrector;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.roots.RootFragment;
import com.sollenor.nicebook.sdcardlib.CloserOfChannel;
import com.sollenor.nicebook.sdcardlib.MD5;

import app.ui.ViewModeToggleListener;
import app.ui.WidgetPinListener;

import base.PresenterBase;

import event.ReadEvent;

import ui.listeners.BookMarkRackClickListener;
import ui.listeners.BookMarkSheetClickListener;
import ui.listeners.RackTouchInterceptor;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * 书架页
 */
public class RackFragment extends RootFragment<PresenterBase> {
    @BindView(R.id.chowkClassicViews)
    ViewPager chowkClassicViews;
    @BindView(R.id.horOther)
    View horOther;
    public RackerFragment rackerFragment;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Counts imports that reached the copy step, including ones whose copy failed and returned
     * null.
     */
    public int importCount = 0;

    @Override
    public final void initViews() {
        // The title list and the page list each hold one entry, the shelf page titled
        // xm_home_self.
        ArrayList<String> channelList = new ArrayList<>();
        channelList.add(getString(R.string.xm_home_self));
        ArrayList<Fragment> vpList = new ArrayList<>();
        rackerFragment = new RackerFragment();
        vpList.add(rackerFragment);
        chowkClassicViews.setAdapter(new ChowkVpAdapter(getChildFragmentManager(), vpList, channelList));
    }

    @OnClick({R.id.horOther, R.id.rowOfSeek, R.id.trackView})
    public void click(View view) {
        Context context;
        switch (view.getId()) {
            case R.id.horOther:
                // Any exception while building or wiring the popup ends the click silently; if it
                // comes after showAtLocation, the popup stays on screen.
                try {
                    //1.声明一个view对象
                    View popView = LayoutInflater.from(horOther.getContext()).inflate(R.layout.rack_pop, null);
                    // The final true makes the popup focusable.
                    final PopupWindow popupWindow = new PopupWindow(popView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);

                    //2.计算位置,计算xy轴的偏移量
                    int[] offsets = UpsCorrector.findIt(horOther, popView);

                    //3.处理popupWindow
                    //true后才能下面拦截
                    popupWindow.setTouchable(true);
                    popupWindow.setTouchInterceptor(new RackTouchInterceptor(1));
                    // The offsets from UpsCorrector.findIt are measured from the top-end corner
                    // because of the gravity used.
                    popupWindow.showAtLocation(horOther, Gravity.TOP | Gravity.END, offsets[0], offsets[1]);

                    TextView modeToggle = popView.findViewById(R.id.ourSheetsShow);
                    // The label names the mode to switch to: switch_to_cube when
                    // XmRoot.getCheckRecyL() is true, switch_to_list otherwise.
                    modeToggle.setText(XmRoot.getCheckRecyL() ? R.string.switch_to_cube : R.string.switch_to_list);

                    modeToggle.setOnClickListener(new ViewModeToggleListener(this, modeToggle, popupWindow));

                    popView.findViewById(R.id.boardSheets).setOnClickListener(new BookMarkRackClickListener(this, popupWindow, 2));

                    popView.findViewById(R.id.nativeSheets).setOnClickListener(new BookMarkSheetClickListener(this, popupWindow, 4));

                    //向桌面创建一个小部件
                    TextView smallWidView = popView.findViewById(R.id.weNeedSmallWid);
                    // getContext() is dereferenced here, so a detached fragment throws and the
                    // catch above ends the click.
                    AppWidgetManager appWidgetManager = (AppWidgetManager) getContext().getSystemService(Context.APPWIDGET_SERVICE);
                    smallWidView.setOnClickListener(new WidgetPinListener(this, appWidgetManager, popupWindow));
                } catch (Exception e) {
                    return;
                }
                break;
            case R.id.rowOfSeek:
                // Passes 0 when the male lists come first (xmXb) and 1 otherwise.
                // overridePendingTransition(0, 0) turns off the transition animation.
                SeekActivity.startSeek(getContext(), !xmXb ? 1 : 0);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.trackView:
                // Opens TrackActivity with no extras.
                context = getContext();
                context.startActivity(new Intent(context, TrackActivity.class));
        }
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_rack;
    }

    @Override
    public final Unbinder bindViews(View source) {
        return new RackFragment_ViewBinding(this, source);
    }

    @Override
    public final PresenterBase createPresenter() {
        // With no presenter, this screen relies only on its own click and result handlers.
        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1060 is handled; a cancelled pick or a null intent
        // does nothing.
        if (requestCode == 1060 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            LineRunInstru.elseLine(() -> {
                // The picker allows several files: a single pick comes in getData, several in
                // getClipData.
                try {
                    // An IOException from one file ends the whole batch, so clip items after it
                    // are not imported.
                    if (data.getData() != null) {
                        importLocalSheet(data.getData());
                    }
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            importLocalSheet(clipData.getItemAt(i).getUri());
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    //导入本地书籍
    public final XmSheet importLocalSheet(Uri uri) throws IOException {
        // Returns null without copying when the stream is not a FileInputStream, when running
        // below API 24, when no DocumentFile is found, or when the name resolves outside
        // LOCAL_CARD; and null when the copy fails, its partial file removed.
        ContentResolver contentResolver = getContext().getContentResolver();
        // openInputStream may return null; that case fails the instanceof test and reaches the
        // final null return.
        InputStream fileInputStream = contentResolver.openInputStream(uri);
        if (fileInputStream instanceof FileInputStream) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                DocumentFile document = DocumentFile.fromSingleUri(getContext(), uri);
                if (document == null) { fileInputStream.close(); return null; }
                String name = document.getName();
                // mkdir creates only the last directory level, so the parent of LOCAL_CARD must
                // already exist.
                File destinationFile = new File(PathInstru.LOCAL_CARD);

                if (!destinationFile.exists()) {
                    destinationFile.mkdir();
                }
                // The path is plain concatenation, so LOCAL_CARD must end with a separator.
                // Otherwise a name like a.txt becomes a sibling of the folder, and the canonical
                // check rejects it.
                File targetFile = new File(PathInstru.LOCAL_CARD + name);
                // Canonical paths resolve .. and links, so a name such as ../x.txt lands outside
                // the folder and is rejected before any file is created.
                if (!targetFile.getCanonicalPath().startsWith(destinationFile.getCanonicalPath() + File.separator)) {
                    fileInputStream.close();
                    return null;
                }
                // An existing file with the same name is reused; the FileOutputStream below
                // truncates it, so importing again overwrites the earlier copy.
                if (!targetFile.exists()) {
                    targetFile.createNewFile();
                }
                FileChannel inChannel = null;
                FileChannel outChannel = null;
                try {
                    outChannel = new FileOutputStream(targetFile).getChannel();
                    inChannel = ((FileInputStream) fileInputStream).getChannel();
                    // transferFrom copies from the input channel's current position, up to size()
                    // bytes, into the output starting at offset 0.
                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                } catch (Exception e) {
                    e.printStackTrace();
                    targetFile.delete();
                } finally {
                    // Closing the FileInputStream also closes its channel, so inChannel needs no
                    // separate close.
                    try {
                        if (outChannel != null) {
                            outChannel.close();
                        }
                        fileInputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                XmSheet xmSheet = null;
                if (targetFile.exists()) {
                    xmSheet = new XmSheet();
                    String filePath = targetFile.getAbsolutePath();
                    String extension = CloserOfChannel.getExtension(filePath);
                    // The txt flag is set only when getExtension returns ".txt", compared
                    // case-insensitively.
                    if (extension.equalsIgnoreCase(".txt")) {
                        xmSheet.setIsBookTxt(true);
                    }
                    xmSheet.set_id(MD5.INSTANCE.doMd5Middle(filePath));
                    // Every .epub and .txt substring is removed, not only a trailing one:
                    // my.txt.notes.txt becomes my.notes.
                    xmSheet.setXsName(targetFile.getName().replace(".epub", "").replace(".txt", ""));
                    // The stored chapter url is the local copy's absolute path, not the picked
                    // URI.
                    xmSheet.setChapterUrl(filePath);
                    xmSheet.setIsBookNative(true);
                    XmSheetMarkInstru.makeSheetInHome(xmSheet);
                    // Posted only after makeSheetInHome has returned for the new sheet.
                    EventBus.getDefault().post(new ReadEvent());
                }
                importCount++;
                return xmSheet;
            }
        }
        if (fileInputStream != null) fileInputStream.close();
        return null;
    }
}
