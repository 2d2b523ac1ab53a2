/*
 * Fragment that lists tagged photos. newInstance stores a TagImage list and an int in the argument
 * bundle, and onCreateView reads the list back, inflates the layout and passes it to show. show
 * copies the list into a field, reads the int, and hands both to a TaggedPhotoAdapter on a
 * vertical RecyclerView. The adapter reports clicks back through onTaggedPhotoClick, which does
 * nothing.
 */
package com.quadatec.tagfeature;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DisplayTagFragment extends Fragment implements TaggedPhotoClickListener{

    private List<TagImage> params;
    private final ArrayList<Object> mObjectArrayList = new ArrayList<>();
    private int index;
    private InstaTagDisplay mInstaTag;
    private static final String ARG_PARAM1 = "params";
    private static final String ARG_PARAM2 = "params2";

    public static DisplayTagFragment newInstance(List<TagImage> param1,int param2) {
        DisplayTagFragment fragment = new DisplayTagFragment();
        Bundle args = new Bundle();
        // The cast requires the passed list to be Serializable, as an ArrayList is; any other list
        // type throws ClassCastException here.
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        args.putInt(ARG_PARAM2, (Integer) param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle indexis) {
        params = (List<TagImage>) getArguments().getSerializable(ARG_PARAM1);
        View rootView = inflater.inflate(R.layout.fragment_display_tag, container, false);
        mInstaTag = (InstaTagDisplay) rootView.findViewById(R.id.insta_tag);
        show(rootView,params);
        return rootView;
    }

    private void show(View view, List<TagImage> TagImage){
      final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_tagged_photos);
        // mObjectArrayList is a field that outlives view recreation. Clearing it first keeps a
        // second onCreateView from appending the same photos twice.
        mObjectArrayList.clear();
        mObjectArrayList.addAll(TagImage);
        // The int is read from the bundle here, not in onCreateView. Bundle.getInt yields 0 when
        // the key was never set.
        index = getArguments().getInt(ARG_PARAM2);
        TaggedPhotoAdapter taggedPhotoAdapter =
                new TaggedPhotoAdapter(mObjectArrayList, index, getActivity(), this);
        recyclerView.setAdapter(taggedPhotoAdapter);
        // LinearLayoutManager defaults to a vertical list, so photos stack top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
    @Override
    public void onTaggedPhotoClick(TagImage tagImage, int pos) {

    }
}
