/*
 * Receives flow-control callbacks for one MTOP response. onPreAction stores the given value, as a
 * string, and the flag in the g fields of the remote business object. onAction wraps the
 * callback's arguments in an FcActionTask and submits it to TaskDispatcher under a key derived
 * from the business object's h field.
 */
package unnamed;

import com.alibaba.wireless.security.open.middletier.fc.FCAction;
import com.alibaba.wireless.security.open.middletier.fc.IFCActionCallback;

import java.util.HashMap;

import mtopsdk.mtop.domain.MtopResponse;

public final class FcActionCallbackImpl implements IFCActionCallback {
   public final FlowControlCallback flowControlCallback;
   public final FlowControlParams flowControlParams;
   public final MtopResponse mtopResponse;
   public final com.taobao.tao.remotebusiness.b.e remoteBusiness;

   public FcActionCallbackImpl(FlowControlProcessor processor, com.taobao.tao.remotebusiness.b.e remoteBusiness, FlowControlParams flowControlParams, FlowControlCallback controlCallback, MtopResponse mtopResponse) {
      this.remoteBusiness = remoteBusiness;
      this.flowControlParams = flowControlParams;
      this.flowControlCallback = controlCallback;
      this.mtopResponse = mtopResponse;
   }

   @Override
   public final void onAction(long delta, FCAction.FCMainAction action, long actionValue, HashMap map) {
      // When h is set, the key is its hash, so callbacks with equal h values share a key; when h
      // is null, this callback's own identity hash is used instead.
      String tag = this.remoteBusiness.h;
      int key;
      if (tag != null) {
         key = tag.hashCode();
      } else {
         key = this.hashCode();
      }

      TaskDispatcher.submit(key, new FcActionTask(this, delta, action, actionValue, map));
   }

   @Override
   public final void onPreAction(long value, boolean enabled) {
      this.remoteBusiness.g.ka = String.valueOf(value);
      this.remoteBusiness.g.la = enabled;
   }
}
