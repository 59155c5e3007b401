/*
 * Loads photo folders in the background and shows them in a three-column grid, keeping one shared
 * folder list for every adapter. onCreate starts the load, onCreateView builds the selection
 * adapter and grid, and the load callback refills the list in place and refreshes the adapters.
 * Extra grid adapters can be made for the delete and frames screens, and their photo clicks are
 * passed on to the hosting activity.
 */
package com.velradex.pic.frames.collage.multi_imagepicker;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velradex.pic.frames.collage.R;
import com.velradex.pic.frames.collage.adapter.PhotoGridAdapter;
import com.velradex.pic.frames.collage.listener.OnPhotoClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择界面
 */
public class PhotoPickerFragment extends Fragment implements OnPhotoClickListener {

    private SelectionManager adapter;
    private RecyclerView recyclerView;
    private List<PhotoFolder> folders;
    private PhotoGridAdapter framesAdapter;
    private PhotoGridAdapter deleteAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        folders = new ArrayList<>();

        // Keeps the fragment, its folder list and adapters across configuration changes, so the
        // load is not restarted.
        this.setRetainInstance(true);

        Bundle mediaStoreArgs = new Bundle();
        if (getActivity() instanceof PhotoPickerActivity) {
            // The GIF flag is set only when the host is PhotoPickerActivity; other hosts get an
            // empty bundle.
            mediaStoreArgs.putBoolean("SHOW_GIF", ((PhotoPickerActivity) getActivity()).isShowGif());
        }

        new PhotoLoadTask(getActivity(), mediaStoreArgs,loaded -> updatePhotos(loaded)).execute(new String[0]);
    }

    private void updatePhotos(List loaded) {
        // Clearing and refilling the same list keeps the reference every adapter holds, so they
        // all see the new folders.
        this.folders.clear();
        this.folders.addAll(loaded);
        adapter.notifyDataSetChanged();

        // At most one extra adapter is refreshed: if the frames adapter exists, the delete adapter
        // is not notified.
        if (framesAdapter != null) {
            framesAdapter.notifyDataSetChanged();
        }
        else if (deleteAdapter != null) {
            deleteAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_photo_picker, container, false);

        adapter = new SelectionManager(getActivity(), folders);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.rv_photos);


        StaggeredGridLayoutManager  imageGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // Moves items between columns to fill gaps that appear as cells change size.
        imageGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        recyclerView.setLayoutManager(imageGridLayoutManager);

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return rootView ;
    }

    public SelectionManager getAdapter() {
        return adapter;
    }


    public PhotoGridAdapter createDeleteAdapter()
    {
        // The "DeleteActivity" tag is passed back in onPhotoClick to choose the receiver.
        deleteAdapter=new PhotoGridAdapter(getActivity(), folders, this,"DeleteActivity");
        return deleteAdapter;
    }

    public PhotoGridAdapter createFramesAdapter() {
        try{
            framesAdapter = new PhotoGridAdapter(getActivity(), folders, this,"FramesActivity");
            return framesAdapter;
        }catch (Exception e){
            e.printStackTrace();
        }

        // Reached only if construction throws, so callers must handle null.
        return null;
    }

    // The tag tells which hosting activity receives the click
    @Override
    public void onPhotoClick(int index, String act) {
        // Each branch casts the host, so the activity must match the tag or the cast throws
        // ClassCastException.
        if(act.equals("DeleteActivity")){
            ((DeletedImageActivity)getActivity()).onPhotoSelected(index);
        }else{
            ((PhotoPickerActivity) getActivity()).onPhotoSelected(index);
        }
    }

}
