package app.attach.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.base.config.ForcedCropAspectRatio;
import com.yandex.attachments.base.config.UiConfiguration;
import com.yandex.attachments.chooser.AttachLayout;
import com.yandex.attachments.chooser.menu.ChooserMenu;
import com.yandex.attachments.common.ModalBottomSheetBehavior;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import actions.ViewModelHost;
import app.analytics.Analytics;
import app.camera.CameraController;
import app.chooser.permission.ChooserPermissionManager;
import app.chooser.permission.PermissionStateViewModel;
import app.chooser2.AttachChooserController;
import app.chooser2.ActivityResultRouter;
import app.chooser2.CaptureTypes;
import files.ExportFiles;
import files.FileResolver;
import java.io.FileOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import app.chooser2.ChooserViewListener;
import app.chooser2.GalleryController;
import app.chooser2.GalleryPicker;
import app.chooser2.PickerIntentFactory;
import app.image4.ImageFetcher;
import attachments.data.PresenterHost;
import app.attachments.GalleryHolder;
import app.callback.CropBrick;
import app.crop.TextStickerBrick;
import app.callback.EditorBrickFactory;
import app.config.AttachmentsConfig;
import app.stickers.ModuleProvider;
import app.stickers.StickerProviderFactory;
import bricks.BrickBinder;
import com.yandex.attachments.common.ui.EditorBrick;
import com.yandex.attachments.common.ui.RenderBrick;
import app.export.ExportController;
import app.export.ExportTask;
import app.json.MoshiFactory;
import com.squareup.moshi.Moshi;
import editor.EditorEvent;
import java.util.ArrayList;
import com.yandex.attachments.common.ui.crop.CropController;
import com.yandex.attachments.common.ui.fingerpaint.FingerPaintController;
import com.yandex.attachments.common.ui.fingerpaint.FingerPaintFragment;
import holders.ValueHolder;
import android.content.Context;
import androidx.collection.ArraySet;
import com.facebook.SelectionHolder;
import com.yandex.attachments.chooser.AttachViewPresenter;
import com.yandex.attachments.chooser.camera.CaptureConfig;
import java.util.Collections;
import callbacks.CallbackHolder;
import interactor.InteractorHost;
import media.ImageSource;
import permissions.PermissionHandler;
import sheet.ChooserSheet;
import statemachine.StateMachine;

/**
 * Controller of the attachments chooser screen: keeps the stage the screen is in, the bottom sheet
 * holding the chooser, and the editor once one is open. The sheet's open or closed state is
 * published through stateLiveData.
 */
public final class SheetState {

    public final FragmentActivity activity;
    public final AttachLayout attachLayout;
    public final View rootView;
    public final PresenterHost presenter;
    public final ImageFetcher imageFetcher;
    public final PermissionHandler permissionHandler;
    public final CallbackHolder callbackHolder;
    public final ImageSource imageSource;
    public final EditorView editorView;
    public final UiConfiguration uiConfiguration;
    public final Bundle savedState;
    public final Analytics analytics;
    public final String auxButtonText;
    public final String storageExplainText;
    public final boolean advancedCrop;
    public final ForcedCropAspectRatio forcedCropAspectRatio;
    public final InteractorHost interactorHost;
    public final ViewGroup anchorView;
    public final ChooserMenu chooserMenu;
    public final ViewModelHost actionListener;

    public final ModalBottomSheetBehavior bottomSheet;
    public final MutableLiveData<ChooserSheet.State> stateLiveData = new MutableLiveData<>();
    public final ActivityResultRouter activityResultRouter = new ActivityResultRouter();
    public final VisibilityTracker visibilityTracker = new VisibilityTracker();
    public final Chooser chooser = new Chooser();
    public final PermissionStateViewModel permissionState;
    /** The chooser's sheet controller, bound in start(). */
    public AttachChooserController chooserController;
    /** The system picker behind the chooser's gallery action, made in start(). */
    GalleryPicker galleryPicker;

    public Stage stage = Stage.CHOOSER;
    /** Opened in the VIDEO_TRIM stage: a single picked video goes to the editor (its trim) first. */
    boolean trimVideos;
    public boolean cameraOnly;
    /** A screen opened over the chooser (camera, gallery); null while the chooser itself shows. */
    public Object openedScreen;
    /** Set while the editor is open; null in the chooser. */
    public Editor editor;
    /** The chooser's camera setup, handed over when the chooser controller is made. */
    AttachChooserController.ChooserListener cameraListener;
    /** The file that the configured capture writes. */
    File captureFile;

    public SheetState(FragmentActivity activity, AttachLayout attachLayout, View rootView, PresenterHost presenter, ImageFetcher imageFetcher, PermissionHandler permissionHandler, CallbackHolder callbackHolder, ImageSource imageSource, EditorView editorView, UiConfiguration uiConfiguration, Bundle savedState, Analytics analytics, String auxButtonText, String storageExplainText, boolean advancedCrop, ForcedCropAspectRatio forcedCropAspectRatio, InteractorHost interactorHost, ViewGroup anchorView, ChooserMenu chooserMenu, ViewModelHost actionListener) {
        this.activity = activity;
        this.attachLayout = attachLayout;
        this.rootView = rootView;
        this.presenter = presenter;
        this.imageFetcher = imageFetcher;
        this.permissionHandler = permissionHandler;
        this.callbackHolder = callbackHolder;
        this.imageSource = imageSource;
        this.editorView = editorView;
        this.uiConfiguration = uiConfiguration;
        this.savedState = savedState;
        this.analytics = analytics;
        this.auxButtonText = auxButtonText;
        this.storageExplainText = storageExplainText;
        this.advancedCrop = advancedCrop;
        this.forcedCropAspectRatio = forcedCropAspectRatio;
        this.interactorHost = interactorHost;
        this.anchorView = anchorView;
        this.chooserMenu = chooserMenu;
        this.actionListener = actionListener;
        // The layout carries the modal behavior in its CoordinatorLayout params; any other
        // behavior throws ClassCastException here.
        this.bottomSheet = (ModalBottomSheetBehavior) BottomSheetBehavior.<View>from(attachLayout);
        this.permissionState = new PermissionStateViewModel(activity.getApplication());
    }

    /**
     * Restores the camera-only flag kept by the activity on recreation and starts following the
     * sheet, so hiding it publishes CLOSED.
     */
    public final void start() {
        Bundle state = savedState;
        if (state != null) {
            cameraOnly = state.getBoolean("camera_only", false);
        }
        bottomSheet.addBottomSheetCallback(new SheetCallback(this));
        trimVideos = stage == Stage.VIDEO_TRIM;
        stateLiveData.setValue(ChooserSheet.State.OPENED);
        permissionState.updateState(permissionHandler, true);
        // The sheet shows the gallery strip: its pages of the media store come once the
        // permission state is known (a pending request, followed from the controller's resume).
        ChooserPermissionManager permissions = new ChooserPermissionManager(activity, permissionHandler, permissionState, storageExplainText);
        ChooserEvents events = new ChooserEvents();
        galleryPicker = new GalleryPicker(activity, attachLayout, events, activityResultRouter, permissions,
                new PickerIntentFactory(callbackHolder.getUseOpenDocument()), savedState);
        AttachChooserController gallery = new AttachChooserController(activity,
                new AttachViewPresenter(activity, presenter, callbackHolder), presenter, imageFetcher,
                new StandInCamera(), galleryPicker, permissions, events, callbackHolder, uiConfiguration,
                auxButtonText, forcedCropAspectRatio);
        gallery.setHasListener(true);
        // The activity's advanced selection (arg_advanced_crop): a single picked file outside the
        // forced aspect range is offered for the crop.
        gallery.setSelectionAllowed(advancedCrop);
        chooserController = gallery;
        BrickBinder.bind(attachLayout, gallery);
    }

    /**
     * The chooser's events: a chosen or submitted file goes back to the caller through the editor
     * view, a menu action through the action listener, and closing hides the sheet.
     */
    final class ChooserEvents implements ChooserViewListener {
        /**
         * The camera tile: the capture is set to write a photo into a new file of the chooser's
         * provider (content://PACKAGE.attachments/camera/NAME, in the cache's camera folder).
         */
        @Override public void onCameraClicked() {
            File file = new File(new File(activity.getCacheDir(), "camera"), ExportFiles.generateName("photo") + ".jpg");
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                cameraListener.onCaptureCancelled();
                return;
            }
            captureFile = file;
            cameraListener.onCaptureConfigured(new CaptureConfig(CaptureTypes.CAPTURE_ACTIONS[0],
                    Uri.parse("content://" + activity.getPackageName() + ".attachments/camera/" + file.getName())));
        }
        /** The gallery action: the system picker, for the chooser's types; its files come back through showFiles. */
        @Override public void onGalleryClicked() {
            galleryPicker.launch(callbackHolder.getPrimaryMimeTypes(), callbackHolder.getMultiple(), null);
        }
        @Override public void onFileClicked(FileInfo fileInfo) {
            // "Crop": a single picked image outside the forced aspect range opens the editor first,
            // as a single picked video does in the video-trim stage.
            if (chooserController.isSingleCropSelection() || (trimVideos && fileInfo.isVideo()
                    && SelectionHolder.getInstance().getSelectedList().size() == 1)) {
                openEditor(fileInfo);
                return;
            }
            editorView.onFilesChosen(Collections.singletonList(fileInfo), false);
        }
        @Override public void onFileSelected(FileInfo fileInfo) {}
        @Override public void onFileRemoved(FileInfo fileInfo) {}
        @Override public void onCloseClicked() {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        @Override public void onMenuItemSelected(ChooserMenu.Item item) {
            actionListener.onActionChosen(item.getActionId());
        }
        @Override public void showContent(AttachChooserController.ChooserListener chooserContent) {
            chooser.viewListener = this;
            cameraListener = chooserContent;
        }
        @Override public void showFiles(String screenTitle, boolean isViewing, boolean canPick, List files) {
            editorView.onFilesChosen(files, false);
        }
        @Override public void onViewClicked(View view) {
            editorView.onFilesChosen(SelectionHolder.getInstance().getSelectedList(), true);
        }
    }

    /**
     * Opens the editor over the chooser for [file]: the editor brick (single mode with the crop
     * page when advancedCrop) in the anchor view. The editor's send hands the selection back
     * through the editor view.
     */
    final void openEditor(FileInfo file) {
        Provider<AttachPolicy> policy = () -> new HostPolicy(activity);
        EditorBrick brick = (EditorBrick) new EditorBrickFactory(ValueHolder.of(activity),
                () -> new GalleryHolder(() -> new EditorHost()), policy, () -> analytics,
                ValueHolder.of(uiConfiguration), ValueHolder.of(imageSource),
                new ModuleProvider(policy, new StickerProviderFactory(ValueHolder.of(imageFetcher)), 0),
                () -> new CropBrick(analytics, imageFetcher, activity),
                () -> new CropController(activity, imageFetcher),
                () -> new FingerPaintFragment(new FingerPaintController(analytics)),
                () -> advancedCrop, () -> forcedCropAspectRatio, () -> false,
                ValueHolder.ofNullable(auxButtonText), ValueHolder.of(imageFetcher),
                ValueHolder.of(new AttachmentsConfig())).get();
        stage = Stage.EDITOR;
        editor = new Editor(() -> brick, new ArraySet<>(), new StateMachine<>(null), file, true, false);
        attachLayout.setVisibility(View.GONE);
        BrickBinder.bind(anchorView, brick);
        // The caption tool's text input, over the editor; it follows the editor's events.
        BrickBinder.bind(anchorView.findViewById(com.yandex.rhythm.R.id.attach_editor_text), new TextStickerBrick(analytics, brick));
        brick.setCurrentFile(file);
        // No viewer page lies under the editor here: its canvas frames the picked file itself
        // (the size that the export fits the drawn layer to).
        ((EditorBrick.ViewHolder) brick.views()).getCanvas().setFrameSize(file.width, file.height);
        brick.updateVisibility();
        brick.getEvents().observe(activity, event -> {
            if (event == EditorEvent.EVENT_EDITOR_SEND_TAPPED || event == EditorEvent.EVENT_EDITOR_AUX_SEND_TAPPED) {
                startRendering(brick, event == EditorEvent.EVENT_EDITOR_AUX_SEND_TAPPED);
            }
        });
        if (brick.needsForcedCrop()) {
            brick.startCrop();
        }
    }

    /**
     * The editor's send with edits: the render brick's progress page takes the editor's place and
     * the export (app/export/ExportTask) writes the edited copies of the selected files on a worker
     * thread; the render brick hands them to the editor's host when the export posts its result.
     * [replace] is the editor's second send button (result command 2).
     */
    final void startRendering(EditorBrick brick, boolean replace) {
        Moshi moshi = (Moshi) MoshiFactory.InstanceHolder.INSTANCE.get();
        RenderBrick render = new RenderBrick(activity, new GalleryHolder(() -> new EditorHost()), moshi, analytics,
                true, advancedCrop, imageFetcher);
        render.isReplaced = replace;
        BrickBinder.bind(anchorView, render);
        ExportController controller = ExportController.getInstance();
        // The single mode's crop page stores its crop in view pixels with the image's offsets,
        // turn and scale, which the export's filter path (skipRotation) applies.
        ExportTask task = new ExportTask(activity, imageFetcher, moshi,
                new ArrayList<>(SelectionHolder.getInstance().getSelectedFiles()),
                new ExportController.Listener(controller), brick.isSingleMode(), true);
        synchronized (controller) {
            controller.task = task;
        }
        new Thread(task, "ExportTask").start();
    }

    /** The editor's host: its bricks sit in the anchor view, and its result is the chosen files. */
    final class EditorHost implements GalleryHolder.Gallery {
        @Override public View rootBrick() {
            return anchorView;
        }

        @Override public GalleryHolder.ResultCallback getResultCallback() {
            return (data, resultCode) -> {
                editor = null;
                stage = Stage.CHOOSER;
                editorView.onFilesChosen(SelectionHolder.getInstance().getSelectedList(), false);
            };
        }
    }

    /**
     * What the app allows in the editor: every tool; the sticker packs list is the backend's
     * (the base_config preference base_url_key that app/config/RhythmConfig reads).
     */
    static final class HostPolicy implements AttachPolicy {
        final Context context;

        HostPolicy(Context context) {
            this.context = context;
        }

        @Override public String stickerPacksUrl() {
            return context.getSharedPreferences("base_config", Context.MODE_PRIVATE)
                    .getString("base_url_key", "https://api.example/v1/") + "stickers";
        }
    }

    /**
     * Stand-in for the device camera, which is CameraX's (not served here): a capture is one plain
     * grey frame, 960 x 1280, written as a JPEG into the file behind the configured output (found
     * as the chooser's file provider finds it); the chooser then hands the saved file on as the
     * camera button's choice.
     */
    final class StandInCamera extends CameraController {
        @Override public void startCapture(@NonNull CaptureConfig config) {
            Bitmap frame = Bitmap.createBitmap(960, 1280, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            try (OutputStream out = new FileOutputStream(new FileResolver().resolveFile(activity, config.getOutputUri()))) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                cameraListener.onCaptureCancelled();
                return;
            }
            editorView.onFilesChosen(Collections.singletonList(ExportFiles.fromFile(activity, "image/jpeg", captureFile)), true);
        }
        @Override public void update() {}
    }

    /**
     * Back leaves the editor for the chooser, then closes a screen opened over the chooser, and
     * only then hides the sheet, which ends the chooser.
     */
    public final void handleBack() {
        if (editor != null) {
            stage = Stage.CHOOSER;
            editor = null;
            BrickBinder.detach(anchorView);
            attachLayout.setVisibility(View.VISIBLE);
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            return;
        }
        if (openedScreen != null) {
            openedScreen = null;
            return;
        }
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Back key from the chooser layout; always consumed.
     */
    public final boolean onBackPressed() {
        handleBack();
        return true;
    }

    /**
     * Passes the result to the listener registered for the request code; unknown codes are
     * ignored.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultRouter.ActivityResultListener listener = activityResultRouter.listeners.get(requestCode);
        if (listener != null) {
            listener.onActivityResult(data, resultCode);
        }
    }

    public enum Stage {
        CHOOSER,
        EDITOR,
        /** The chooser as the app opens it: a picked video goes on to its trim. */
        VIDEO_TRIM
    }

    /**
     * Receives the files the user chose; viaCameraButton tells whether the choice came from the
     * camera button.
     */
    public interface EditorView {
        void onFilesChosen(List<FileInfo> chosenFiles, boolean viaCameraButton);
    }

    /**
     * The chooser's parts whose state the activity saves.
     */
    public static final class Chooser {
        public ChooserViewListener viewListener;
        public GalleryController cameraController;
        public GalleryController permissionController;
    }

    /**
     * The open editor: its brick, its state machine with the states that count as editing, and
     * the file being edited.
     */
    public static final class Editor {
        public final Provider editorBrickProvider;
        public final Set<StateMachine.State> editorStates;
        public final StateMachine stateMachine;
        public FileInfo currentFile;
        public boolean showUiOnStart;
        public boolean useCurrentInfo;

        public Editor(Provider editorBrickProvider, Set<StateMachine.State> editorStates, StateMachine stateMachine, FileInfo currentFile, boolean showUiOnStart, boolean useCurrentInfo) {
            this.editorBrickProvider = editorBrickProvider;
            this.editorStates = editorStates;
            this.stateMachine = stateMachine;
            this.currentFile = currentFile;
            this.showUiOnStart = showUiOnStart;
            this.useCurrentInfo = useCurrentInfo;
        }
    }

    /**
     * Visibility of the chooser to the user; on resume it re-reads the permissions, which may have
     * changed while the activity was in the background.
     */
    public final class VisibilityTracker {
        public final boolean isVisibleToUser() {
            return attachLayout.isVisibleToUser();
        }

        public final void onResume() {
            permissionState.updateState(permissionHandler, false);
        }
    }

    /**
     * Publishes CLOSED when the sheet is hidden and OPENED for every other settled state.
     */
    public static final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        public final SheetState owner;

        public SheetCallback(SheetState owner) {
            this.owner = owner;
        }

        @Override
        public final void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                owner.stateLiveData.setValue(ChooserSheet.State.CLOSED);
            } else if (newState != BottomSheetBehavior.STATE_SETTLING && newState != BottomSheetBehavior.STATE_DRAGGING) {
                owner.stateLiveData.setValue(ChooserSheet.State.OPENED);
            }
        }

        @Override
        public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    }
}
