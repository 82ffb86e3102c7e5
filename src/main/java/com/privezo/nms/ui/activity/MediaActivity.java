/*
 * Plays one media item passed in the launching intent, with a danmaku overlay built from that
 * item's comments, and lets the user post comments and likes. MediaPresenter makes the requests
 * and answers through the IMediaView methods. writeToFile receives the comment list, createXML
 * writes it to an XML file, and that file is loaded as the player's danmaku stream, while
 * updateComment, isLike, changeLike and watchFinish show later results. The isPlay and isPause
 * flags decide when the player is released and when rotation is handled, and the keyboard height
 * arrives over QmsBus to place the input bar.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.reqbean.SetCommentBean;
import com.privezo.nms.entity.resbean.MediaBean;
import com.privezo.nms.entity.resbean.VideoCommentBean;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.MediaPresenter;
import com.privezo.nms.ui.view.IMediaView;
import com.privezo.nms.utils.AppUtils;
import com.privezo.nms.utils.FileUtil;
import com.privezo.nms.utils.KeyboardUtils;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ToastUtils;
import com.privezo.nms.weidgets.DanmakuVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import org.xml.sax.helpers.AttributesImpl;

public class MediaActivity extends BaseActivity<MediaPresenter> implements IMediaView {

    @BindView(R.id.dmk_video)
    DanmakuVideoPlayer dmkVideo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_watch)
    TextView tvWatch;
    @BindView(R.id.edt_danmu)
    EditText edtDanmu;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * The item to play, read from the "listBean" extra; initView and initData dereference it, so
     * the extra must be present.
     */
    private MediaBean.DataBean.ListBean bean;
    private OrientationUtils orientationUtils;
    /**
     * Set only when the player reports onPrepared; onDestroy releases the player and
     * onConfigurationChanged rotates only while it is true.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so a configuration change while paused leaves the player
     * alone.
     */
    private boolean isPause;
    /**
     * Request parameters, replaced by a new map before each presenter call so keys from one
     * request do not carry into the next.
     */
    private HashMap<String, String> reqMap;

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new MediaPresenter(this, this);
        bean = (MediaBean.DataBean.ListBean) intent.getSerializableExtra("listBean");
    }

    @Override
    protected void initView() {
        //初始化缩略图
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The item's share logo becomes the player thumbnail, with the default picture shown while
        // it loads.
        GlideApp.with(this).load(bean.getShareLogo()).placeholder(R.mipmap.default_pic).into(imageView);
        dmkVideo.setThumbImageView(imageView);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, dmkVideo);
        //不可横屏
        orientationUtils.setEnable(false);
        //高度触摸可控制进度或亮度等
        dmkVideo.setIsTouchWiget(true);
        //不会自旋转屏幕
        dmkVideo.setRotateViewAuto(false);
        //锁屏跟随系统屏幕变化
        dmkVideo.setLockLand(false);
        //视频播放完成的自动全屏动画关闭
        dmkVideo.setShowFullAnimation(false);
        //锁屏是否需要全屏
        dmkVideo.setNeedLockFull(true);
        dmkVideo.setSeekRatio(1);
        // Playback starts only for a non-empty content URL; otherwise the player is never set up
        // and isPlay stays false.
        if (!TextUtils.isEmpty(bean.getContent())) {
            dmkVideo.setUp(bean.getContent(), true, null, null);
            dmkVideo.startPlayLogic();
        }
        if (!TextUtils.isEmpty(bean.getTitle())) {
            tvTitle.setText(bean.getTitle());
        }
        if (!TextUtils.isEmpty(bean.getReadNum() + "")) {
            tvWatch.setText(bean.getReadNum() + "");
        }
        if (!TextUtils.isEmpty(bean.getLikeNum() + "")) {
            dmkVideo.setLikeData(bean.getLikeNum() + "");
        }

        //设置全屏按键功能
        dmkVideo.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Leaving full screen puts the orientation helper back to portrait.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
        dmkVideo.setClickListener(new DanmakuVideoPlayer.OnDanmuClickListener() {
            @Override
            public void onSendLinstener(View view) {
                KeyboardUtils.showKeyboard(edtDanmu);
            }

            @Override
            public void onLikeLinstener(TextView likeImg, TextView likeCount) {
                // userId falls back to an empty string when none is stored; the like is sent with
                // the item id and type 4, the same type value the comment requests use.
                String userId = (String) SpUtils.getParam(AppUtils.getContext(), "userId", "");
                mPresenter.likeVideo(userId, bean.getId(), 4);
                //提交点赞

            }

            @Override
            public void onShareLinstener(View view) {
            }
        });
        //键盘监听
        QmsBus.getDefault().acceptDefaultEvent(MediaActivity.this, new QmsBus.Receiver() {
            @Override
            public void onReceive(QmsEvent event) {
                // Type 3 events carry the keyboard state: code 1 hides the input bar, and any
                // other code carries the keyboard height as an int that becomes the bar's bottom
                // margin, so a height of 800 lifts the bar 800 pixels.
                if (event.getType() == 3) {
                    if (event.getCode() == 1) {
                        llEdit.setVisibility(View.GONE);
                    } else {
                        int keyboardHight = (int) event.getEvent();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llEdit.getLayoutParams();
                        params.bottomMargin = keyboardHight;
                        llEdit.setLayoutParams(params);
                        llEdit.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    @Override
    protected void initData() {
        // Three requests go out in order: the comment list (page 1, page size 1000000, type 4), a
        // page-view record, and, only when a non-empty userId is stored, the like status.
        reqMap = new HashMap<>();
        reqMap.put("page", "1");
        reqMap.put("pageSize", "1000000");
        reqMap.put("resId", bean.getId() + "");
        reqMap.put("type", "4");
        mPresenter.getVideoComment(reqMap);
        reqMap = new HashMap<>();
        reqMap.put("relId", bean.getId() + "");
        reqMap.put("relType", "11");
        reqMap.put("userId", (String) SpUtils.getParam(this, "userId", ""));
        mPresenter.toAddPageView(reqMap);//添加访问记录（浏览）
        if (!TextUtils.isEmpty(((String) SpUtils.getParam(AppUtils.getContext(), "userId", "")))) {
            reqMap = new HashMap<>();
            reqMap.put("userId", (String) SpUtils.getParam(AppUtils.getContext(), "userId", ""));
            reqMap.put("mediaId", bean.getId() + "");
            mPresenter.getMediaStatue(reqMap);
        }
    }


    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // The orientation helper is reset first; backFromWindowFull returns true when it used the
        // press to leave full screen, so the activity finishes only on a back press outside full
        // screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pause and resume go through getCurPlay, so the full-screen player is the one controlled
        // when it exists.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume();
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a player that reached onPrepared is released.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        /**
         * 如果旋转了就全屏
         */
        if (isPlay && !isPause) {
            // Passed to the player, with orientationUtils, only while it is playing and not
            // paused, so rotation can switch full screen on or off.
            dmkVideo.onConfigurationChanged(this, config, orientationUtils, true, true);
        }
    }


    private GSYVideoPlayer getCurPlay() {
        // Full screen runs in a separate player instance; it is returned when present, otherwise
        // the embedded player is returned.
        if (dmkVideo.getFullWindowPlayer() != null) {
            return dmkVideo.getFullWindowPlayer();
        }
        return dmkVideo;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_media;
    }

    @Override
    public void writeToFile(VideoCommentBean commentBean) {
        // Requires a non-empty list, because the file name is "comment" plus the first comment's
        // id plus ".xml" under FileUtil.SDPATH, so id 57 gives comment57.xml. The player gets the
        // file only if it exists after createXML, which catches its own errors.
        createXML(commentBean.getData().getList());
        if (FileUtil.isFileExist("comment" + commentBean.getData().getList().get(0).getId() + ".xml")) {
            File dataFiile = new File(FileUtil.SDPATH, "comment" + commentBean.getData().getList().get(0).getId() + ".xml");
            dmkVideo.setDanmaKuStream(dataFiile);
        }
    }

    public void createXML(List<VideoCommentBean.DataBean.ListBean> datas) {
        // Streams the comments through a SAX TransformerHandler into an indented UTF-8 document: a
        // root i element with one d element per comment, whose text is the comment content and
        // whose p attribute starts with the comment's second, followed by fixed fields. An empty
        // list throws at get(0) and, like any exception here, is caught and printed.
        try {
            // XML 头信息处理对象 形成 `XML文档` 核心类
            SAXTransformerFactory saxTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
            // XML文档 处理类 形成 XML文档 流解析工具类
            TransformerHandler handler = saxTransformerFactory.newTransformerHandler();
            // XML 文档 处理类
            Transformer transformer = handler.getTransformer();
            // XML的配置
            // 规则下，`XML`容错率高(当每个 标签 下无内容下，标签之间是否处理分开)
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // 字符编码
            transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            // 版本
            transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
            // XML文档 输出流，针对于文件级别，创建文档
            FileOutputStream out = FileUtil.creatFile(FileUtil.SDPATH, "comment" + datas.get(0).getId() + ".xml");
            // 将XML文档 流解析工具类 和 XML文档输出流 相关联
            Result result = new StreamResult(out);
            handler.setResult(result);

            // ***************************  文档开始书写 ***************************
            // 文档开始
            handler.startDocument();
            // 形成 文档的 控制 类，通过 这个类 操作 `文档元素`
            AttributesImpl attr = new AttributesImpl();

            // 清空 之前的 数据
            attr.clear();
            // 根元素 i
            handler.startElement("", "", "i", attr);
            // ***************************  该标签开始 ***************************
            for (int i = 0; i < datas.size(); i++) {
                // 设置 下一个标签的 属性
                attr.addAttribute("", "", "p", "", datas.get(i).getCommentSecond() + ",1,25,16777215,1422201431,0,68a2df2d,757082576");
                // Each d element's p attribute begins with getCommentSecond, the value
                // onViewClicked takes from the danmaku clock, so the XML keeps each comment's time
                // position.
                handler.startElement("", "", "d", attr);
                String text = datas.get(i).getContent();
                handler.characters(text.toCharArray(), 0, text.length());
                // </d> 标签结束
                handler.endElement("", "", "d");
                // 当当前标签下的内容书写完毕后，应该立刻把上一个标签的数据清空，
                // 这样下一个标签就不会带上之前的属性
                attr.clear();
            }
            // ***************************  该标签结束 ***************************
            // i 标签结束
            handler.endElement("", "", "i");
            // 文档结束
            handler.endDocument();
            // Closed after endDocument so the closing root tag is written before writeToFile reads
            // the file.
            out.close();
            // ***************************  文档结束书写 ***************************


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_send:
                // Empty input shows a toast and sends nothing. The comment second is the danmaku
                // view's millisecond clock divided by 1000 with integer division, so 12500 ms
                // gives 12.
                if (!TextUtils.isEmpty(edtDanmu.getText().toString())) {
                    SetCommentBean setCommentBean=new SetCommentBean();
                    setCommentBean.setContent(edtDanmu.getText().toString());
                    setCommentBean.setResId(bean.getId()+"");
                    setCommentBean.setResType("4");
                    setCommentBean.setCommentSecond(dmkVideo.getmDanmakuView().getCurrentTime()/1000);
                    setCommentBean.setUserId((String)SpUtils.getParam(AppUtils.getContext(),"userId",""));
                    mPresenter.toComment(setCommentBean);
                    KeyboardUtils.hideKeyboard(view);
                }else {
                    ToastUtils.showToast("请输入内容");
                }
                break;
        }
    }
    //%  MARK 提交评论成功后回调该方法
    @Override
    public void updateComment(SetCommentBean commentBean) {
        edtDanmu.setText("");
        // Runs after the server accepts a comment: the text field is cleared and the comment is
        // added on this device as a red right-to-left danmaku, without reloading the list. Returns
        // early if no danmaku was created or the view is missing.
        BaseDanmaku danmaku = dmkVideo.getDanmakuContext().mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || dmkVideo.getmDanmakuView() == null) {
            return;
        }
        //弹幕内容-- --
        danmaku.text = commentBean.getContent();
        danmaku.padding = 5;
        danmaku.priority = 8;  // 一定会显示, 一般用于 本机 发送的弹幕
        danmaku.isLive = true;
        //定义弹幕出现时间
        //产生时间, 注意, 在创建弹幕时, 这一项需要指定
        // 因为直播时, 不可能像回放时, 已经定义好每条弹幕的 弹幕出现时间
        // 对于直播来说, 弹幕是当前实时产生的, 所以需要当前时间
        danmaku.setTime(dmkVideo.getmDanmakuView().getCurrentTime() + 3 * 1000);
        //弹幕大小--和弹幕展现形式有关系
        danmaku.textSize = 25 * (dmkVideo.getParser().getDisplayer().getDensity() - 0.6f);
        //弹幕颜色
        danmaku.textColor = Color.RED;
        //弹幕阴影色
        danmaku.textShadowColor = Color.WHITE;
        dmkVideo.getDanmakuView().addDanmaku(danmaku);
    }
    //%  MARK 添加访问记录成功后回调该方法
    @Override
    public void watchFinish() {
        // Only the bean's count grows by one; tvWatch keeps the value set in initView.
        bean.setReadNum(bean.getReadNum() + 1);
    }
    //%  MARK 获取点赞状态后回调该方法
    @Override
    public void isLike(boolean result) {
        // The like state reported by the presenter is passed straight to the player.
        dmkVideo.setIsLike(result);
    }

    @Override
    public void changeLike() {
        // Calls the player's changeIsLike, which, unlike isLike, is passed no value.
        dmkVideo.changeIsLike();
    }
}
