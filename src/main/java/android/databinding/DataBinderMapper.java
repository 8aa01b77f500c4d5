/*
 * Turns a view inflated from one of the app's binding layouts into its generated binding. It also
 * maps layout tags to layout ids, and binding ids to names, using fixed tables. getDataBinder
 * requires the layout id and the root's tag to name the same layout. getLayoutId is its reverse,
 * mapping a tag to an id. convertBrIdToString reads a name from sKeys by index. A layout added to
 * one table needs the same tag string in the other, or binding or lookup of it fails.
 */
package android.databinding;

import android.view.View;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.FragmentExternalEventDetailBindingImpl;
import meldatro.emaxio.databinding.FragmentViewProfileListBindingImpl;
import meldatro.emaxio.databinding.ListItemCurouselImageBindingImpl;
import meldatro.emaxio.databinding.ListItemEventDetailsCardLayoutBindingImpl;
import meldatro.emaxio.databinding.ListItemEventUpdateCardLayoutBindingImpl;
import meldatro.emaxio.databinding.ListItemWorkExpBindingImpl;
import meldatro.emaxio.databinding.ParticipantTypeListItemBindingImpl;
import meldatro.emaxio.databinding.ParticipantsDetailItemLayoutBindingImpl;
import meldatro.emaxio.databinding.ParticipantsItemLayoutBindingImpl;
import meldatro.emaxio.databinding.SpeakerSessionAdapterListItemBindingImpl;
import meldatro.emaxio.databinding.SpekerSessionDetialsBindingImpl;

/**
 * Maps each binding layout to its binding class, as the data binding library expects the app to
 * supply. The binding is built here from the root's "layout/<name>_0" tag; XBinding.bind is not
 * used, since it comes back here through DataBindingUtil.
 */
class DataBinderMapper {
    /**
     * At 14 and above the library keeps a binding under R.id.dataBinding rather than in the
     * root's plain tag, which some adapters set themselves.
     */
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Builds a binding only when layoutId and tag agree. For R.layout.list_item_work_exp with the
     * tag "layout/list_item_work_exp_0" it returns a new ListItemWorkExpBindingImpl. The same id
     * with any other tag matches no branch and ends in the exception at the bottom.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // Checked first because every branch compares the tag, so a missing tag is reported apart
        // from a wrong one.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.fragment_external_event_detail && "layout/fragment_external_event_detail_0".equals(tag)) {
            return new FragmentExternalEventDetailBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_view_profile_list && "layout/fragment_view_profile_list_0".equals(tag)) {
            return new FragmentViewProfileListBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.list_item_curousel_image && "layout/list_item_curousel_image_0".equals(tag)) {
            return new ListItemCurouselImageBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.list_item_event_details_card_layout && "layout/list_item_event_details_card_layout_0".equals(tag)) {
            return new ListItemEventDetailsCardLayoutBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.list_item_event_update_card_layout && "layout/list_item_event_update_card_layout_0".equals(tag)) {
            return new ListItemEventUpdateCardLayoutBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.list_item_work_exp && "layout/list_item_work_exp_0".equals(tag)) {
            return new ListItemWorkExpBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.participant_type_list_item && "layout/participant_type_list_item_0".equals(tag)) {
            return new ParticipantTypeListItemBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.participants_detail_item_layout && "layout/participants_detail_item_layout_0".equals(tag)) {
            return new ParticipantsDetailItemLayoutBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.participants_item_layout && "layout/participants_item_layout_0".equals(tag)) {
            return new ParticipantsItemLayoutBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.speaker_session_adapter_list_item && "layout/speaker_session_adapter_list_item_0".equals(tag)) {
            return new SpeakerSessionAdapterListItemBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.speker_session_detials && "layout/speker_session_detials_0".equals(tag)) {
            return new SpekerSessionDetialsBindingImpl(bindingComponent, view);
        }
        // Reached for an unknown layout id, or for a known id whose root carries another layout's
        // tag. The message shows both values so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }

    /**
     * Callers get null for every layout id, so no multi-view binding can be built through this
     * mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No binding layout here has a merge root.
        return null;
    }

    /**
     * Returns the R.layout id for a known tag; for example, "layout/participants_item_layout_0"
     * gives R.layout.participants_item_layout. Null or any unknown tag gives 0. The null check
     * must stay ahead of the switch, because switching on a null String throws
     * NullPointerException.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_external_event_detail_0":
                return R.layout.fragment_external_event_detail;
            case "layout/fragment_view_profile_list_0":
                return R.layout.fragment_view_profile_list;
            case "layout/list_item_curousel_image_0":
                return R.layout.list_item_curousel_image;
            case "layout/list_item_event_details_card_layout_0":
                return R.layout.list_item_event_details_card_layout;
            case "layout/list_item_event_update_card_layout_0":
                return R.layout.list_item_event_update_card_layout;
            case "layout/list_item_work_exp_0":
                return R.layout.list_item_work_exp;
            case "layout/participant_type_list_item_0":
                return R.layout.participant_type_list_item;
            case "layout/participants_detail_item_layout_0":
                return R.layout.participants_detail_item_layout;
            case "layout/participants_item_layout_0":
                return R.layout.participants_item_layout;
            case "layout/speaker_session_adapter_list_item_0":
                return R.layout.speaker_session_adapter_list_item;
            case "layout/speker_session_detials_0":
                return R.layout.speker_session_detials;
        }
        return 0;
    }

    /**
     * Returns the name at position id in sKeys: 0 gives "_all", 1 "image" and 2 "object". A
     * negative id, or 3 or more, gives null instead of an array exception.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        /**
         * The position of each name is its id, so a name must sit where its id puts it; reordering
         * would shift every later lookup.
         */
        static String[] sKeys = new String[]{
                "_all",
                "image",
                "object"};
    }
}
