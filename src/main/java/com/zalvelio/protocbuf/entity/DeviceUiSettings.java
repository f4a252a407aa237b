/*
 * Holds three protocol buffer messages and two enums for the EP package. DeviceSportUIStyle pairs
 * a DeviceDialStyle number with a list of DeviceSportDataType numbers. DeviceSportUIStylePush
 * carries a list of those styles, and DeviceSportUIStylePull carries one boolean. Each message is
 * immutable, is made through its Builder with copy-on-write lists and onChanged notifications, and
 * is read through a static PARSER that calls a private stream-reading constructor. Enum fields are
 * kept as raw ints, so numbers with no constant survive a round trip and read back as
 * UNRECOGNIZED. The outer class's static block must build the file descriptor before any
 * descriptor, accessor table or reflection call on these types is used.
 */
package com.zalvelio.protocbuf.entity;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Non-instantiable holder whose static fields keep the file descriptor plus one descriptor and one
 * accessor table per message; the nested classes reach them through getDescriptor and
 * internalGetFieldAccessorTable.
 */
public final class DeviceUiSettings {

	/**
	 * Not final because it is assigned from inside the anonymous assigner's method in the static
	 * block, and Java does not allow a static final field to be written there.
	 */
	private static Descriptors.FileDescriptor descriptor;
	/**
	 * The three descriptor and accessor-table pairs are filled at the end of the static block, by
	 * message position 0, 1 and 2 in the file descriptor.
	 */
	private static final Descriptors.Descriptor internal_static_EP_DeviceSportUIStyle_descriptor;
	/**
	 * Accessor tables find getter and setter methods by the camel-case names given at
	 * construction; the binding happens on the first ensureFieldAccessorsInitialized call, not at
	 * class load.
	 */
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_EP_DeviceSportUIStyle_fieldAccessorTable;
	private static final Descriptors.Descriptor internal_static_EP_DeviceSportUIStylePush_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_EP_DeviceSportUIStylePush_fieldAccessorTable;
	private static final Descriptors.Descriptor internal_static_EP_DeviceSportUIStylePull_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_EP_DeviceSportUIStylePull_fieldAccessorTable;

	/**
	 * Private so the holder is never instantiated; every member is static or a nested type.
	 */
	private DeviceUiSettings() {}


	/**
	 * Read-only view implemented by both the message and its Builder, so code that only reads
	 * isSuc can accept either.
	 */
	public interface DeviceSportUIStylePullOrBuilder extends 
			MessageOrBuilder {
			/**
			 * <code>bool is_suc = 1;</code>
			 */
		boolean getIsSuc();
	}
	/**
	 * Message with one boolean in field 1; false is the proto3 default and is never written, so an
	 * all-default instance encodes to zero bytes.
	 */
	public  static final class DeviceSportUIStylePull extends GeneratedMessageV3 implements
			// @@protoc_insertion_point(message_implements:EP.DeviceSportUIStylePull)
			DeviceSportUIStylePullOrBuilder {
		// Use DeviceSportUIStylePull.newBuilder() to construct.
		private DeviceSportUIStylePull(GeneratedMessageV3.Builder<?> builder) {
			// Used by Builder.buildPartial, which copies isSuc_ into the new message right after
			// this call.
			super(builder);
		}
		private DeviceSportUIStylePull() {
			// Sets the proto3 default; the parsing constructor calls this first, so a stream
			// without field 1 leaves isSuc_ false.
			isSuc_ = false;
		}

		@Override
		public final UnknownFieldSet
		getUnknownFields() {
			// Always the shared empty set: unknown tags are skipped during parsing and the
			// Builder's unknown-field setters ignore their input, so this message never carries
			// any.
			return UnknownFieldSet.getDefaultInstance();
		}
		private DeviceSportUIStylePull(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Starts from the defaults before reading, so only fields present in the stream change
			// anything.
			this();
			try {
				boolean done = false;
				while (!done) {
					// readTag returns 0 at the end of input; otherwise the tag is the field number
					// shifted left three bits, ORed with the wire type.
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							// Unrecognised tags are skipped whole; skipField returns false on an
							// end-group tag, which also ends the loop.
							if (!input.skipField(tag)) {
								done = true;
							}
							break;
						}
						// 8 is field 1 (1 << 3) with wire type 0, a varint; if field 1 appears
						// twice, the later value overwrites the earlier one, so the last wins.
						case 8: {

							isSuc_ = input.readBool();
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// The partly filled message rides on the exception, so Builder.mergeFrom can still
				// merge whatever was read before the error.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Plain I/O errors are wrapped so callers see one exception type, with the same
				// partial message attached.
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			} finally {
				// Runs in finally so it happens on both success and failure, before the message
				// can be seen by anyone else.
				makeExtensionsImmutable();
			}
		}
		public static final Descriptors.Descriptor
		getDescriptor() {
			// Reading this static field forces the outer class's static block to have run, so the
			// descriptor is ready.
			return DeviceUiSettings.internal_static_EP_DeviceSportUIStylePull_descriptor;
		}

		@Override
		protected GeneratedMessageV3.FieldAccessorTable
		internalGetFieldAccessorTable() {
			// The first call binds the name "IsSuc" to getIsSuc and the Builder's setIsSuc by
			// reflection; later calls return the same prepared table.
			return DeviceUiSettings.internal_static_EP_DeviceSportUIStylePull_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							DeviceUiSettings.DeviceSportUIStylePull.class, DeviceUiSettings.DeviceSportUIStylePull.Builder.class);
		}

		/**
		 * Wire field number, also mixed into hashCode.
		 */
		public static final int IS_SUC_FIELD_NUMBER = 1;
		private boolean isSuc_;
		/**
		 * <code>bool is_suc = 1;</code>
		 */
		@Override
		public boolean getIsSuc() {
			return isSuc_;
		}

		/**
		 * -1 means not yet computed, 1 true, 0 false; with no required fields the value can only
		 * become 1.
		 */
		private byte memoizedIsInitialized = -1;
		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Proto3 leaves out default values: true writes tag byte 8 then value 1, two bytes;
			// false writes nothing.
			if (isSuc_ != false) {
				output.writeBool(1, isSuc_);
			}
		}

		@Override
		public int getSerializedSize() {
			// memoizedSize starts at -1; the message is immutable, so the first computed size is
			// cached and returned from then on.
			int size = memoizedSize;
			if (size != -1) return size;

			size = 0;
			if (isSuc_ != false) {
				// computeBoolSize(1, true) is 2: one tag byte plus one value byte.
				size += CodedOutputStream
						.computeBoolSize(1, isSuc_);
			}
			memoizedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			// Any object of another type goes to the base-class comparison instead of being cast.
			if (!(obj instanceof DeviceUiSettings.DeviceSportUIStylePull)) {
				return super.equals(obj);
			}
			DeviceUiSettings.DeviceSportUIStylePull other = (DeviceUiSettings.DeviceSportUIStylePull) obj;

			boolean result = true;
			// Only the boolean is compared, so two Pull messages with the same isSuc are equal.
			result = result && (getIsSuc()
					== other.getIsSuc());
			return result;
		}

		@Override
		public int hashCode() {
			// 0 means not yet computed; a hash that really comes out as 0 is simply recomputed on
			// each call.
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			// Each step multiplies by a different prime before adding, spreading descriptor, field
			// number and value apart; the field number is mixed in even when isSuc is false.
			hash = (19 * hash) + getDescriptor().hashCode();
			hash = (37 * hash) + IS_SUC_FIELD_NUMBER;
			hash = (53 * hash) + Internal.hashBoolean(
					getIsSuc());
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static DeviceUiSettings.DeviceSportUIStylePull parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			// Every parseFrom overload goes through PARSER, which runs the stream constructor and
			// then checks isInitialized, which always passes for this type.
			return PARSER.parseFrom(data);
		}
		public static DeviceUiSettings.DeviceSportUIStylePull parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static DeviceUiSettings.DeviceSportUIStylePull parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static DeviceUiSettings.DeviceSportUIStylePull parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static DeviceUiSettings.DeviceSportUIStylePull parseFrom(InputStream input)
				throws IOException {
			// parseWithIOException unwraps InvalidProtocolBufferException so failures from the
			// stream itself surface as their original IOException.
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static DeviceUiSettings.DeviceSportUIStylePull parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}
		public static DeviceUiSettings.DeviceSportUIStylePull parseDelimitedFrom(InputStream input)
				throws IOException {
			// Reads a varint length prefix and then exactly that many bytes as one message, so
			// several messages can follow each other in one stream.
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}
		public static DeviceUiSettings.DeviceSportUIStylePull parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		public static DeviceUiSettings.DeviceSportUIStylePull parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static DeviceUiSettings.DeviceSportUIStylePull parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@Override
		public DeviceUiSettings.DeviceSportUIStylePull.Builder newBuilderForType() { return newBuilder(); }
		public static DeviceUiSettings.DeviceSportUIStylePull.Builder newBuilder() {
			// Goes through toBuilder on the shared default instance, which takes the branch that
			// returns an empty Builder.
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static DeviceUiSettings.DeviceSportUIStylePull.Builder newBuilder(DeviceUiSettings.DeviceSportUIStylePull prototype) {
			// Copies the prototype's non-default fields into a fresh Builder; a prototype with
			// isSuc false copies nothing.
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}
		@Override
		public DeviceUiSettings.DeviceSportUIStylePull.Builder toBuilder() {
			// The default instance gets a fresh Builder with no merge; any other instance is
			// copied in through the typed mergeFrom.
			return this == DEFAULT_INSTANCE
					? new DeviceUiSettings.DeviceSportUIStylePull.Builder() : new DeviceUiSettings.DeviceSportUIStylePull.Builder().mergeFrom(this);
		}

		@Override
		protected DeviceUiSettings.DeviceSportUIStylePull.Builder newBuilderForType(
				BuilderParent parent) {
			// A Builder with a parent is used when this message is edited as part of an enclosing
			// Builder, so its changes reach that parent.
			DeviceUiSettings.DeviceSportUIStylePull.Builder builder = new DeviceUiSettings.DeviceSportUIStylePull.Builder(parent);
			return builder;
		}
		/**
		 * Mutable counterpart of the message; buildPartial copies the field by value into a new
		 * message, so the Builder can keep changing afterward.
		 */
		public  static final class Builder extends
				GeneratedMessageV3.Builder<DeviceUiSettings.DeviceSportUIStylePull.Builder> implements
				// @@protoc_insertion_point(builder_implements:EP.DeviceSportUIStylePull)
				DeviceUiSettings.DeviceSportUIStylePullOrBuilder {
			public static final Descriptors.Descriptor
			getDescriptor() {
				return DeviceUiSettings.internal_static_EP_DeviceSportUIStylePull_descriptor;
			}

			@Override
			protected GeneratedMessageV3.FieldAccessorTable
			internalGetFieldAccessorTable() {
				return DeviceUiSettings.internal_static_EP_DeviceSportUIStylePull_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								DeviceUiSettings.DeviceSportUIStylePull.class, DeviceUiSettings.DeviceSportUIStylePull.Builder.class);
			}

			// Construct using com.zalvelio.protocbuf.entity.DeviceUiSettings.DeviceSportUIStylePull.newBuilder()
			private Builder() {
				// Nothing to prepare here: this message has no nested message fields needing field
				// builders.
				maybeForceBuilderInitialization();
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			private void maybeForceBuilderInitialization() {
				// Empty body because no field of this message is itself a message.
				if (DeviceUiSettings.DeviceSportUIStylePull.alwaysUseFieldBuilders) {
				}
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePull.Builder clear() {
				// Base state is cleared first, then the field goes back to its proto3 default.
				super.clear();
				isSuc_ = false;
				return this;
			}

			@Override
			public Descriptors.Descriptor
			getDescriptorForType() {
				return DeviceUiSettings.internal_static_EP_DeviceSportUIStylePull_descriptor;
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStylePull getDefaultInstanceForType() {
				return DeviceUiSettings.DeviceSportUIStylePull.getDefaultInstance();
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStylePull build() {
				// Adds the isInitialized check that buildPartial skips; with no required fields it
				// always passes.
				DeviceUiSettings.DeviceSportUIStylePull result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStylePull buildPartial() {
				// The boolean is copied by value, so later setIsSuc calls on this Builder do not
				// affect the returned message.
				DeviceUiSettings.DeviceSportUIStylePull result = new DeviceUiSettings.DeviceSportUIStylePull(this);
				result.isSuc_ = isSuc_;
				// Tells the base Builder a message was built, so the next change notifies a parent
				// again.
				onBuilt();
				return result;
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStylePull.Builder clone() {
				return super.clone();
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePull.Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePull.Builder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePull.Builder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePull.Builder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePull.Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePull.Builder mergeFrom(Message other) {
				// The same message type uses the typed merge below; any other Message goes through
				// the descriptor-based merge in the base class.
				if (other instanceof DeviceUiSettings.DeviceSportUIStylePull) {
					return mergeFrom((DeviceUiSettings.DeviceSportUIStylePull)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public DeviceUiSettings.DeviceSportUIStylePull.Builder mergeFrom(DeviceUiSettings.DeviceSportUIStylePull other) {
				// Identity test against the default: merging it changes nothing, so the method
				// returns before onChanged.
				if (other == DeviceUiSettings.DeviceSportUIStylePull.getDefaultInstance()) return this;
				// Proto3 merge: only a true value overwrites, so merging a message with false into
				// a Builder holding true keeps true.
				if (other.getIsSuc() != false) {
					setIsSuc(other.getIsSuc());
				}
				onChanged();
				return this;
			}

			@Override
			public final boolean isInitialized() {
				// No required fields, so a Builder is always complete.
				return true;
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStylePull.Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				DeviceUiSettings.DeviceSportUIStylePull parsedMessage = null;
				try {
					// A whole message is parsed from the stream first and then merged field by
					// field into this Builder.
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// On a parse error the partly read message is taken from the exception, so its
					// fields are still merged in the finally block before the error is rethrown.
					parsedMessage = (DeviceUiSettings.DeviceSportUIStylePull) e.getUnfinishedMessage();
					// unwrapIOException gives back the original IOException when the stream
					// failed, and the parse exception itself for malformed data.
					throw e.unwrapIOException();
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private boolean isSuc_ ;
			/**
			 * <code>bool is_suc = 1;</code>
			 */
			@Override
			public boolean getIsSuc() {
				return isSuc_;
			}
			/**
			 * <code>bool is_suc = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStylePull.Builder setIsSuc(boolean value) {
				
				// Any boolean is valid; onChanged lets a parent builder know the value changed.
				isSuc_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>bool is_suc = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStylePull.Builder clearIsSuc() {
				
				// Back to the proto3 default, which writeTo then leaves out entirely.
				isSuc_ = false;
				onChanged();
				return this;
			}
			@Override
			public final DeviceUiSettings.DeviceSportUIStylePull.Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				// The given set is dropped and this Builder returned unchanged, in line with
				// getUnknownFields always reporting an empty set.
				return this;
			}

			@Override
			public final DeviceUiSettings.DeviceSportUIStylePull.Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				// Also ignores its input, so merging unknown fields never adds anything to this
				// type.
				return this;
			}

		}

		// @@protoc_insertion_point(class_scope:EP.DeviceSportUIStylePull)
		private static final DeviceUiSettings.DeviceSportUIStylePull DEFAULT_INSTANCE;
		static {
			// Built with the no-argument constructor, so every field holds its default;
			// newBuilder, toBuilder and mergeFrom compare against this instance by identity.
			DEFAULT_INSTANCE = new DeviceUiSettings.DeviceSportUIStylePull();
		}

		public static DeviceUiSettings.DeviceSportUIStylePull getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static final Parser<DeviceUiSettings.DeviceSportUIStylePull>
				PARSER = new AbstractParser<DeviceUiSettings.DeviceSportUIStylePull>() {
			@Override
			public DeviceUiSettings.DeviceSportUIStylePull parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Each parse creates a new message through the stream-reading constructor.
				return new DeviceUiSettings.DeviceSportUIStylePull(input, extensionRegistry);
			}
		};

		public static Parser<DeviceUiSettings.DeviceSportUIStylePull> parser() {
			return PARSER;
		}

		@Override
		public Parser<DeviceUiSettings.DeviceSportUIStylePull> getParserForType() {
			return PARSER;
		}

		@Override
		public DeviceUiSettings.DeviceSportUIStylePull getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * Read-only view of the repeated style field, shared by the message and its Builder.
	 */
	public interface DeviceSportUIStylePushOrBuilder extends 
			MessageOrBuilder {
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			List<DeviceUiSettings.DeviceSportUIStyle> 
			getStyleList();
		/**
		 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
		 */
		DeviceUiSettings.DeviceSportUIStyle getStyle(int index);
		/**
		 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
		 */
		int getStyleCount();
		/**
		 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
		 */
		List<? extends DeviceUiSettings.DeviceSportUIStyleOrBuilder> 
		getStyleOrBuilderList();
		/**
		 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
		 */
		DeviceUiSettings.DeviceSportUIStyleOrBuilder getStyleOrBuilder(
				int index);
	}
	/**
	 * Message with repeated field 1 of DeviceSportUIStyle sub-messages, each encoded as its own
	 * length-delimited record, kept in list order.
	 */
	public  static final class DeviceSportUIStylePush extends GeneratedMessageV3 implements
			// @@protoc_insertion_point(message_implements:EP.DeviceSportUIStylePush)
			DeviceSportUIStylePushOrBuilder {
		// Use DeviceSportUIStylePush.newBuilder() to construct.
		private DeviceSportUIStylePush(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}
		private DeviceSportUIStylePush() {
			// The shared empty list stands until parsing or a Builder supplies a real one.
			style_ = Collections.emptyList();
		}

		@Override
		public final UnknownFieldSet
		getUnknownFields() {
			// Unknown tags are dropped while parsing and the Builder ignores unknown-field input,
			// so this reports the empty set every time.
			return UnknownFieldSet.getDefaultInstance();
		}
		private DeviceSportUIStylePush(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			this();
			// Bit 0x1 records whether this constructor has already swapped the shared empty list
			// for its own ArrayList.
			int mutable_bitField0_ = 0;
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							if (!input.skipField(tag)) {
								done = true;
							}
							break;
						}
						// 10 is field 1 (1 << 3) with wire type 2, length-delimited; each
						// occurrence appends one sub-message, so repeated tags build the list in
						// stream order.
						case 10: {
							// The ArrayList is made on the first element only, so a stream without
							// field 1 keeps the shared empty list.
							if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
								style_ = new ArrayList<DeviceUiSettings.DeviceSportUIStyle>();
								mutable_bitField0_ |= 0x00000001;
							}
							// readMessage reads the length prefix and parses exactly that many
							// bytes with the sub-message parser, passing on the extension
							// registry.
							style_.add(
									input.readMessage(DeviceUiSettings.DeviceSportUIStyle.parser(), extensionRegistry));
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			} finally {
				// Wrapped read-only in finally, even after a failure, so the partial message
				// attached to an exception cannot be changed through the list either.
				if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
					style_ = Collections.unmodifiableList(style_);
				}
				makeExtensionsImmutable();
			}
		}
		public static final Descriptors.Descriptor
		getDescriptor() {
			return DeviceUiSettings.internal_static_EP_DeviceSportUIStylePush_descriptor;
		}

		@Override
		protected GeneratedMessageV3.FieldAccessorTable
		internalGetFieldAccessorTable() {
			return DeviceUiSettings.internal_static_EP_DeviceSportUIStylePush_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							DeviceUiSettings.DeviceSportUIStylePush.class, DeviceUiSettings.DeviceSportUIStylePush.Builder.class);
		}

		public static final int STYLE_FIELD_NUMBER = 1;
		/**
		 * Set by the parsing constructor or buildPartial; getters hand it out without copying.
		 */
		private List<DeviceUiSettings.DeviceSportUIStyle> style_;
		/**
		 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
		 */
		@Override
		public List<DeviceUiSettings.DeviceSportUIStyle> getStyleList() {
			return style_;
		}
		/**
		 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
		 */
		@Override
		public List<? extends DeviceUiSettings.DeviceSportUIStyleOrBuilder> 
		getStyleOrBuilderList() {
			// Same list object as getStyleList, typed as the OrBuilder view every element also
			// implements.
			return style_;
		}
		/**
		 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
		 */
		@Override
		public int getStyleCount() {
			// Size of the stored list; 0 for the default instance.
			return style_.size();
		}
		/**
		 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
		 */
		@Override
		public DeviceUiSettings.DeviceSportUIStyle getStyle(int index) {
			// An index outside 0..count-1 makes List.get throw IndexOutOfBoundsException.
			return style_.get(index);
		}
		/**
		 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
		 */
		@Override
		public DeviceUiSettings.DeviceSportUIStyleOrBuilder getStyleOrBuilder(
				int index) {
			return style_.get(index);
		}

		private byte memoizedIsInitialized = -1;
		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Each element is written as tag 10, its length as a varint, then its bytes; an empty
			// list writes nothing.
			for (int i = 0; i < style_.size(); i++) {
				output.writeMessage(1, style_.get(i));
			}
		}

		@Override
		public int getSerializedSize() {
			int size = memoizedSize;
			if (size != -1) return size;

			size = 0;
			for (int i = 0; i < style_.size(); i++) {
				// computeMessageSize adds one tag byte and the length varint to each element's own
				// size; for example a 6-byte element costs 1 + 1 + 6 = 8.
				size += CodedOutputStream
						.computeMessageSize(1, style_.get(i));
			}
			memoizedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof DeviceUiSettings.DeviceSportUIStylePush)) {
				return super.equals(obj);
			}
			DeviceUiSettings.DeviceSportUIStylePush other = (DeviceUiSettings.DeviceSportUIStylePush) obj;

			boolean result = true;
			// List equality compares element by element in order, so the same styles in another
			// order are not equal.
			result = result && getStyleList()
					.equals(other.getStyleList());
			return result;
		}

		@Override
		public int hashCode() {
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			// An empty list leaves the field out of the hash, so an empty Push hashes only the
			// descriptor and unknown fields.
			if (getStyleCount() > 0) {
				hash = (37 * hash) + STYLE_FIELD_NUMBER;
				hash = (53 * hash) + getStyleList().hashCode();
			}
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static DeviceUiSettings.DeviceSportUIStylePush parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static DeviceUiSettings.DeviceSportUIStylePush parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static DeviceUiSettings.DeviceSportUIStylePush parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static DeviceUiSettings.DeviceSportUIStylePush parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static DeviceUiSettings.DeviceSportUIStylePush parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static DeviceUiSettings.DeviceSportUIStylePush parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}
		public static DeviceUiSettings.DeviceSportUIStylePush parseDelimitedFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}
		public static DeviceUiSettings.DeviceSportUIStylePush parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		public static DeviceUiSettings.DeviceSportUIStylePush parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static DeviceUiSettings.DeviceSportUIStylePush parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@Override
		public DeviceUiSettings.DeviceSportUIStylePush.Builder newBuilderForType() { return newBuilder(); }
		public static DeviceUiSettings.DeviceSportUIStylePush.Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static DeviceUiSettings.DeviceSportUIStylePush.Builder newBuilder(DeviceUiSettings.DeviceSportUIStylePush prototype) {
			// A fresh Builder with the prototype's styles appended; an empty prototype list leaves
			// it empty.
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}
		@Override
		public DeviceUiSettings.DeviceSportUIStylePush.Builder toBuilder() {
			// The default instance yields a Builder in list mode with the empty list; any other
			// instance is merged in, which shares its list until the first change.
			return this == DEFAULT_INSTANCE
					? new DeviceUiSettings.DeviceSportUIStylePush.Builder() : new DeviceUiSettings.DeviceSportUIStylePush.Builder().mergeFrom(this);
		}

		@Override
		protected DeviceUiSettings.DeviceSportUIStylePush.Builder newBuilderForType(
				BuilderParent parent) {
			// Builder tied to a parent, used when this message is edited inside an enclosing
			// Builder.
			DeviceUiSettings.DeviceSportUIStylePush.Builder builder = new DeviceUiSettings.DeviceSportUIStylePush.Builder(parent);
			return builder;
		}
		/**
		 * Keeps the style list in one of two modes: a plain list style_ with copy-on-write tracked
		 * by bit 0x1 of bitField0_, or, once getStyleFieldBuilder runs, a RepeatedFieldBuilderV3
		 * in styleBuilder_ with style_ set to null. Every list method checks styleBuilder_ to
		 * choose the mode.
		 */
		public  static final class Builder extends
				GeneratedMessageV3.Builder<DeviceUiSettings.DeviceSportUIStylePush.Builder> implements
				// @@protoc_insertion_point(builder_implements:EP.DeviceSportUIStylePush)
				DeviceUiSettings.DeviceSportUIStylePushOrBuilder {
			public static final Descriptors.Descriptor
			getDescriptor() {
				return DeviceUiSettings.internal_static_EP_DeviceSportUIStylePush_descriptor;
			}

			@Override
			protected GeneratedMessageV3.FieldAccessorTable
			internalGetFieldAccessorTable() {
				return DeviceUiSettings.internal_static_EP_DeviceSportUIStylePush_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								DeviceUiSettings.DeviceSportUIStylePush.class, DeviceUiSettings.DeviceSportUIStylePush.Builder.class);
			}

			// Construct using com.zalvelio.protocbuf.entity.DeviceUiSettings.DeviceSportUIStylePush.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			private void maybeForceBuilderInitialization() {
				if (DeviceUiSettings.DeviceSportUIStylePush.alwaysUseFieldBuilders) {
					// When alwaysUseFieldBuilders is set the Builder starts straight in
					// field-builder mode.
					getStyleFieldBuilder();
				}
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePush.Builder clear() {
				super.clear();
				// List mode swaps in the shared empty list and clears the bit, so the next add
				// copies first; field-builder mode clears the field builder in place and stays in
				// that mode.
				if (styleBuilder_ == null) {
					style_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000001);
				} else {
					styleBuilder_.clear();
				}
				return this;
			}

			@Override
			public Descriptors.Descriptor
			getDescriptorForType() {
				return DeviceUiSettings.internal_static_EP_DeviceSportUIStylePush_descriptor;
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStylePush getDefaultInstanceForType() {
				return DeviceUiSettings.DeviceSportUIStylePush.getDefaultInstance();
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStylePush build() {
				// Adds the isInitialized check to buildPartial; it always passes because no field
				// is required.
				DeviceUiSettings.DeviceSportUIStylePush result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStylePush buildPartial() {
				DeviceUiSettings.DeviceSportUIStylePush result = new DeviceUiSettings.DeviceSportUIStylePush(this);
				int from_bitField0_ = bitField0_;
				if (styleBuilder_ == null) {
					// An owned mutable list is frozen and handed to the message, and the bit is
					// cleared so the next change copies instead of altering the built message's
					// list.
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
						style_ = Collections.unmodifiableList(style_);
						bitField0_ = (bitField0_ & ~0x00000001);
					}
					result.style_ = style_;
				} else {
					// In field-builder mode the field builder produces the list, building any
					// element Builders obtained through getStyleBuilder.
					result.style_ = styleBuilder_.build();
				}
				onBuilt();
				return result;
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStylePush.Builder clone() {
				return super.clone();
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePush.Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePush.Builder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePush.Builder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePush.Builder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePush.Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStylePush.Builder mergeFrom(Message other) {
				// Same type uses the typed merge; any other Message goes through the
				// descriptor-based merge in the base class.
				if (other instanceof DeviceUiSettings.DeviceSportUIStylePush) {
					return mergeFrom((DeviceUiSettings.DeviceSportUIStylePush)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public DeviceUiSettings.DeviceSportUIStylePush.Builder mergeFrom(DeviceUiSettings.DeviceSportUIStylePush other) {
				// Merging the default instance changes nothing and skips onChanged.
				if (other == DeviceUiSettings.DeviceSportUIStylePush.getDefaultInstance()) return this;
				if (styleBuilder_ == null) {
					if (!other.style_.isEmpty()) {
						// If this list is empty, other's list is shared rather than copied and the
						// bit cleared, so a later add copies it first; otherwise other's elements
						// are appended. Example: own [A] and other [B, C] give [A, B, C].
						if (style_.isEmpty()) {
							style_ = other.style_;
							bitField0_ = (bitField0_ & ~0x00000001);
						} else {
							ensureStyleIsMutable();
							style_.addAll(other.style_);
						}
						onChanged();
					}
				} else {
					if (!other.style_.isEmpty()) {
						// An empty field builder is disposed of and replaced by other's list,
						// returning to list mode unless alwaysUseFieldBuilders makes a new field
						// builder straight away.
						if (styleBuilder_.isEmpty()) {
							styleBuilder_.dispose();
							styleBuilder_ = null;
							style_ = other.style_;
							bitField0_ = (bitField0_ & ~0x00000001);
							styleBuilder_ = 
									DeviceUiSettings.DeviceSportUIStylePush.alwaysUseFieldBuilders ?
											getStyleFieldBuilder() : null;
						} else {
							// A non-empty field builder gets other's elements appended after its
							// own.
							styleBuilder_.addAllMessages(other.style_);
						}
					}
				}
				// Called even when other's list was empty, so merging any non-default message
				// reports a change.
				onChanged();
				return this;
			}

			@Override
			public final boolean isInitialized() {
				// No required fields, so the Builder is always complete.
				return true;
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStylePush.Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				DeviceUiSettings.DeviceSportUIStylePush parsedMessage = null;
				try {
					// The stream is parsed into a whole message first, then merged so its styles
					// append to this Builder's list.
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// The partly read message is recovered from the exception so the finally block
					// still merges it before the error is rethrown.
					parsedMessage = (DeviceUiSettings.DeviceSportUIStylePush) e.getUnfinishedMessage();
					throw e.unwrapIOException();
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			/**
			 * Bit 0x1 set means style_ is an ArrayList owned by this Builder and can be changed in
			 * place; clear means it may be shared (the empty list or another message's list) and
			 * must be copied first.
			 */
			private int bitField0_;

			private List<DeviceUiSettings.DeviceSportUIStyle> style_ =
					Collections.emptyList();
			/**
			 * Copy-on-write: the first change after sharing copies the list once, and later
			 * changes reuse that copy.
			 */
			private void ensureStyleIsMutable() {
				if (!((bitField0_ & 0x00000001) == 0x00000001)) {
					style_ = new ArrayList<DeviceUiSettings.DeviceSportUIStyle>(style_);
					bitField0_ |= 0x00000001;
				}
			}

			/**
			 * Null until getStyleFieldBuilder creates it; from then on it holds the elements and
			 * style_ stays null.
			 */
			private RepeatedFieldBuilderV3<
					DeviceUiSettings.DeviceSportUIStyle, DeviceUiSettings.DeviceSportUIStyle.Builder, DeviceUiSettings.DeviceSportUIStyleOrBuilder> styleBuilder_;

			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public List<DeviceUiSettings.DeviceSportUIStyle> getStyleList() {
				if (styleBuilder_ == null) {
					// Wrapped read-only so the list cannot be changed without going through the
					// add, set and remove methods and their onChanged calls.
					return Collections.unmodifiableList(style_);
				} else {
					return styleBuilder_.getMessageList();
				}
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public int getStyleCount() {
				if (styleBuilder_ == null) {
					return style_.size();
				} else {
					return styleBuilder_.getCount();
				}
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle getStyle(int index) {
				if (styleBuilder_ == null) {
					return style_.get(index);
				} else {
					return styleBuilder_.getMessage(index);
				}
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStylePush.Builder setStyle(
					int index, DeviceUiSettings.DeviceSportUIStyle value) {
				if (styleBuilder_ == null) {
					// Null is rejected before any copy, so a failed call leaves the list as it
					// was.
					if (value == null) {
						throw new NullPointerException();
					}
					ensureStyleIsMutable();
					style_.set(index, value);
					onChanged();
				} else {
					// Field-builder mode stores the message at the same index inside the field
					// builder.
					styleBuilder_.setMessage(index, value);
				}
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStylePush.Builder setStyle(
					int index, DeviceUiSettings.DeviceSportUIStyle.Builder builderForValue) {
				if (styleBuilder_ == null) {
					ensureStyleIsMutable();
					// The given Builder is built here; later changes to it do not reach this list.
					style_.set(index, builderForValue.build());
					onChanged();
				} else {
					styleBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStylePush.Builder addStyle(DeviceUiSettings.DeviceSportUIStyle value) {
				if (styleBuilder_ == null) {
					// Null is rejected before ensureStyleIsMutable, so a failed add neither copies
					// nor changes the list.
					if (value == null) {
						throw new NullPointerException();
					}
					ensureStyleIsMutable();
					style_.add(value);
					onChanged();
				} else {
					styleBuilder_.addMessage(value);
				}
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStylePush.Builder addStyle(
					int index, DeviceUiSettings.DeviceSportUIStyle value) {
				if (styleBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureStyleIsMutable();
					// Inserts and shifts later elements right; index equal to the count appends,
					// and any index outside 0..count makes ArrayList throw
					// IndexOutOfBoundsException.
					style_.add(index, value);
					onChanged();
				} else {
					styleBuilder_.addMessage(index, value);
				}
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStylePush.Builder addStyle(
					DeviceUiSettings.DeviceSportUIStyle.Builder builderForValue) {
				if (styleBuilder_ == null) {
					ensureStyleIsMutable();
					// Appends a snapshot of the Builder's current state, built at this call.
					style_.add(builderForValue.build());
					onChanged();
				} else {
					styleBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStylePush.Builder addStyle(
					int index, DeviceUiSettings.DeviceSportUIStyle.Builder builderForValue) {
				if (styleBuilder_ == null) {
					ensureStyleIsMutable();
					style_.add(index, builderForValue.build());
					onChanged();
				} else {
					styleBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStylePush.Builder addAllStyle(
					Iterable<? extends DeviceUiSettings.DeviceSportUIStyle> values) {
				if (styleBuilder_ == null) {
					ensureStyleIsMutable();
					// Appends each value in iteration order to the owned copy made just above.
					AbstractMessageLite.Builder.addAll(
							values, style_);
					onChanged();
				} else {
					styleBuilder_.addAllMessages(values);
				}
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStylePush.Builder clearStyle() {
				if (styleBuilder_ == null) {
					// Resets to the shared empty list without copying; clearing the bit makes the
					// next add allocate a fresh ArrayList.
					style_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000001);
					onChanged();
				} else {
					styleBuilder_.clear();
				}
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStylePush.Builder removeStyle(int index) {
				if (styleBuilder_ == null) {
					ensureStyleIsMutable();
					// remove(int) takes an index, dropping that element and shifting later ones
					// left.
					style_.remove(index);
					onChanged();
				} else {
					styleBuilder_.remove(index);
				}
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle.Builder getStyleBuilder(
					int index) {
				// Switches this Builder to field-builder mode for good and returns an editable
				// Builder for the element at index; edits through it appear in the next build.
				return getStyleFieldBuilder().getBuilder(index);
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyleOrBuilder getStyleOrBuilder(
					int index) {
				if (styleBuilder_ == null) {
					// List mode returns the stored message; field-builder mode may return a live
					// element Builder instead.
					return style_.get(index);  } else {
					return styleBuilder_.getMessageOrBuilder(index);
				}
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public List<? extends DeviceUiSettings.DeviceSportUIStyleOrBuilder> 
			getStyleOrBuilderList() {
				if (styleBuilder_ != null) {
					return styleBuilder_.getMessageOrBuilderList();
				} else {
					return Collections.unmodifiableList(style_);
				}
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle.Builder addStyleBuilder() {
				// Appends a default DeviceSportUIStyle and returns its Builder for editing in
				// place; also switches to field-builder mode.
				return getStyleFieldBuilder().addBuilder(
						DeviceUiSettings.DeviceSportUIStyle.getDefaultInstance());
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle.Builder addStyleBuilder(
					int index) {
				return getStyleFieldBuilder().addBuilder(
						index, DeviceUiSettings.DeviceSportUIStyle.getDefaultInstance());
			}
			/**
			 * <code>repeated .EP.DeviceSportUIStyle style = 1;</code>
			 */
			public List<DeviceUiSettings.DeviceSportUIStyle.Builder> 
			getStyleBuilderList() {
				// Builders for every element, which also moves this Builder into field-builder
				// mode.
				return getStyleFieldBuilder().getBuilderList();
			}
			private RepeatedFieldBuilderV3<
					DeviceUiSettings.DeviceSportUIStyle, DeviceUiSettings.DeviceSportUIStyle.Builder, DeviceUiSettings.DeviceSportUIStyleOrBuilder> 
			getStyleFieldBuilder() {
				if (styleBuilder_ == null) {
					// Made once; it takes over the current list, is told through bit 0x1 whether
					// the list is already owned and mutable, and gets this Builder as parent plus
					// the current clean state.
					styleBuilder_ = new RepeatedFieldBuilderV3<
							DeviceUiSettings.DeviceSportUIStyle, DeviceUiSettings.DeviceSportUIStyle.Builder, DeviceUiSettings.DeviceSportUIStyleOrBuilder>(
							style_,
							((bitField0_ & 0x00000001) == 0x00000001),
							getParentForChildren(),
							isClean());
					// Nulled so only styleBuilder_ holds the elements from now on, which is why
					// every list method tests styleBuilder_ first.
					style_ = null;
				}
				return styleBuilder_;
			}
			@Override
			public final DeviceUiSettings.DeviceSportUIStylePush.Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				// Input ignored; this type keeps no unknown fields.
				return this;
			}

			@Override
			public final DeviceUiSettings.DeviceSportUIStylePush.Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				// Input ignored, matching setUnknownFields.
				return this;
			}

		}

		// @@protoc_insertion_point(class_scope:EP.DeviceSportUIStylePush)
		private static final DeviceUiSettings.DeviceSportUIStylePush DEFAULT_INSTANCE;
		static {
			// All-default instance; newBuilder, toBuilder and mergeFrom compare against it by
			// identity.
			DEFAULT_INSTANCE = new DeviceUiSettings.DeviceSportUIStylePush();
		}

		public static DeviceUiSettings.DeviceSportUIStylePush getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static final Parser<DeviceUiSettings.DeviceSportUIStylePush>
				PARSER = new AbstractParser<DeviceUiSettings.DeviceSportUIStylePush>() {
			@Override
			public DeviceUiSettings.DeviceSportUIStylePush parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Each parse runs the stream constructor, which fills the list from field 1
				// records.
				return new DeviceUiSettings.DeviceSportUIStylePush(input, extensionRegistry);
			}
		};

		public static Parser<DeviceUiSettings.DeviceSportUIStylePush> parser() {
			return PARSER;
		}

		@Override
		public Parser<DeviceUiSettings.DeviceSportUIStylePush> getParserForType() {
			return PARSER;
		}

		@Override
		public DeviceUiSettings.DeviceSportUIStylePush getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * Read view of the style and types fields, offering each enum both as typed constants and as
	 * raw int numbers.
	 */
	public interface DeviceSportUIStyleOrBuilder extends 
			MessageOrBuilder {
			/**
			 * <code>.EP.DeviceDialStyle style = 1;</code>
			 */
		int getStyleValue();
		/**
		 * <code>.EP.DeviceDialStyle style = 1;</code>
		 */
		DeviceUiSettings.DeviceDialStyle getStyle();

			/**
			 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
			 */
			List<DeviceUiSettings.DeviceSportDataType> getTypesList();
		/**
		 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
		 */
		int getTypesCount();
		/**
		 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
		 */
		DeviceUiSettings.DeviceSportDataType getTypes(int index);
		/**
		 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
		 */
		List<Integer> getTypesValueList();
		/**
		 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
		 */
		int getTypesValue(int index);
	}
	/**
	 * Message with enum field 1 (style) and repeated enum field 2 (types). Both keep raw int
	 * numbers, so values with no constant are kept and written back unchanged, while the typed
	 * getters turn them into UNRECOGNIZED.
	 */
	public  static final class DeviceSportUIStyle extends GeneratedMessageV3 implements
			// @@protoc_insertion_point(message_implements:EP.DeviceSportUIStyle)
			DeviceSportUIStyleOrBuilder {
		// Use DeviceSportUIStyle.newBuilder() to construct.
		private DeviceSportUIStyle(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}
		private DeviceSportUIStyle() {
			// 0 is the number of Style_Single, the proto3 default for field 1.
			style_ = 0;
			types_ = Collections.emptyList();
		}

		@Override
		public final UnknownFieldSet
		getUnknownFields() {
			return UnknownFieldSet.getDefaultInstance();
		}
		private DeviceSportUIStyle(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			this();
			// Bit 0x2 records whether types_ has been swapped for a fresh ArrayList; it matches
			// the bit the Builder uses for the same list.
			int mutable_bitField0_ = 0;
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							if (!input.skipField(tag)) {
								done = true;
							}
							break;
						}
						case 8: {
							// 8 is field 1 with wire type 0; the raw number is stored even if no
							// DeviceDialStyle constant has it.
							int rawValue = input.readEnum();

							style_ = rawValue;
							break;
						}
						case 16: {
							// 16 is field 2 with wire type 0: one unpacked element per tag.
							int rawValue = input.readEnum();
							if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
								types_ = new ArrayList<Integer>();
								mutable_bitField0_ |= 0x00000002;
							}
							types_.add(rawValue);
							break;
						}
						case 18: {
							// 18 is field 2 with wire type 2, a packed run of varints; both
							// encodings append to the same list, so mixed input is joined in
							// stream order.
							int length = input.readRawVarint32();
							// pushLimit stops reads at length bytes so the inner loop ends at the
							// run's end; popLimit restores the outer limit. Example: bytes 18, 2,
							// 2, 15 give length 2 and elements 2 and 15.
							int oldLimit = input.pushLimit(length);
							while(input.getBytesUntilLimit() > 0) {
								int rawValue = input.readEnum();
								if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
									types_ = new ArrayList<Integer>();
									mutable_bitField0_ |= 0x00000002;
								}
								types_.add(rawValue);
							}
							input.popLimit(oldLimit);
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			} finally {
				if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
					// Frozen in finally, even on failure, so the partial message on an exception
					// is read-only too.
					types_ = Collections.unmodifiableList(types_);
				}
				makeExtensionsImmutable();
			}
		}
		public static final Descriptors.Descriptor
		getDescriptor() {
			return DeviceUiSettings.internal_static_EP_DeviceSportUIStyle_descriptor;
		}

		@Override
		protected GeneratedMessageV3.FieldAccessorTable
		internalGetFieldAccessorTable() {
			return DeviceUiSettings.internal_static_EP_DeviceSportUIStyle_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							DeviceUiSettings.DeviceSportUIStyle.class, DeviceUiSettings.DeviceSportUIStyle.Builder.class);
		}

		private int bitField0_;
		public static final int STYLE_FIELD_NUMBER = 1;
		private int style_;
		/**
		 * <code>.EP.DeviceDialStyle style = 1;</code>
		 */
		@Override
		public int getStyleValue() {
			return style_;
		}
		/**
		 * <code>.EP.DeviceDialStyle style = 1;</code>
		 */
		@Override
		public DeviceUiSettings.DeviceDialStyle getStyle() {
			// valueOf returns null for a number with no constant; for example 13 gives
			// UNRECOGNIZED here while getStyleValue still returns 13.
			DeviceUiSettings.DeviceDialStyle result = DeviceUiSettings.DeviceDialStyle.valueOf(style_);
			return result == null ? DeviceUiSettings.DeviceDialStyle.UNRECOGNIZED : result;
		}

		public static final int TYPES_FIELD_NUMBER = 2;
		private List<Integer> types_;
		/**
		 * Maps each stored Integer to a DeviceSportDataType, and any number with no constant (such
		 * as 14, which the enum skips) to UNRECOGNIZED; shared by message and Builder getters.
		 */
		private static final Internal.ListAdapter.Converter<
				Integer, DeviceUiSettings.DeviceSportDataType> types_converter_ =
				new Internal.ListAdapter.Converter<
						Integer, DeviceUiSettings.DeviceSportDataType>() {
					@Override
					public DeviceUiSettings.DeviceSportDataType convert(Integer from) {
						DeviceUiSettings.DeviceSportDataType result = DeviceUiSettings.DeviceSportDataType.valueOf(from);
						return result == null ? DeviceUiSettings.DeviceSportDataType.UNRECOGNIZED : result;
					}
				};
		/**
		 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
		 */
		@Override
		public List<DeviceUiSettings.DeviceSportDataType> getTypesList() {
			// A new view on each call that converts elements as they are read; nothing is copied,
			// so size and order match getTypesValueList.
			return new Internal.ListAdapter<
					Integer, DeviceUiSettings.DeviceSportDataType>(types_, types_converter_);
		}
		/**
		 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
		 */
		@Override
		public int getTypesCount() {
			return types_.size();
		}
		/**
		 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
		 */
		@Override
		public DeviceUiSettings.DeviceSportDataType getTypes(int index) {
			// Converts one element on demand; an index outside 0..count-1 throws
			// IndexOutOfBoundsException.
			return types_converter_.convert(types_.get(index));
		}
		/**
		 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
		 */
		@Override
		public List<Integer> getTypesValueList() {
			// The raw numbers, including any without a constant.
			return types_;
		}
		/**
		 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
		 */
		@Override
		public int getTypesValue(int index) {
			return types_.get(index);
		}
		/**
		 * Byte length of the packed types payload, set by getSerializedSize and read by writeTo
		 * for the length prefix.
		 */
		private int typesMemoizedSerializedSize;

		private byte memoizedIsInitialized = -1;
		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Called for its side effect: it fills typesMemoizedSerializedSize, which the length
			// prefix below needs.
			getSerializedSize();
			// Style_Single is number 0, the proto3 default, so it is not written.
			if (style_ != DeviceUiSettings.DeviceDialStyle.Style_Single.getNumber()) {
				output.writeEnum(1, style_);
			}
			if (getTypesList().size() > 0) {
				// Tag 18 marks field 2 as a packed run and is followed by the payload length;
				// elements then follow without tags. Example: types [2, 15] writes 18, 2, 2, 15.
				output.writeUInt32NoTag(18);
				output.writeUInt32NoTag(typesMemoizedSerializedSize);
			}
			// Runs after the header and writes nothing for an empty list.
			for (int i = 0; i < types_.size(); i++) {
				output.writeEnumNoTag(types_.get(i));
			}
		}

		@Override
		public int getSerializedSize() {
			int size = memoizedSize;
			if (size != -1) return size;

			size = 0;
			// Example: style 3 and types [2, 15] give 2 bytes for field 1, 2 data bytes, 1 tag
			// byte and 1 length byte, 6 in all.
			if (style_ != DeviceUiSettings.DeviceDialStyle.Style_Single.getNumber()) {
				size += CodedOutputStream
						.computeEnumSize(1, style_);
			}
			{
				// Sum of each element's varint size without a tag: numbers 0 to 127 take 1 byte,
				// and a negative number takes 10.
				int dataSize = 0;
				for (int i = 0; i < types_.size(); i++) {
					dataSize += CodedOutputStream
							.computeEnumSizeNoTag(types_.get(i));
				}
				size += dataSize;
				if (!getTypesList().isEmpty()) {
					// One byte for tag 18 plus the length varint, added only when the list is
					// non-empty.
					size += 1;
					size += CodedOutputStream
							.computeUInt32SizeNoTag(dataSize);
				}
				// Stored even when the list is empty (then 0), so writeTo always finds a value
				// matching this message.
				typesMemoizedSerializedSize = dataSize;
			}
			memoizedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof DeviceUiSettings.DeviceSportUIStyle)) {
				return super.equals(obj);
			}
			DeviceUiSettings.DeviceSportUIStyle other = (DeviceUiSettings.DeviceSportUIStyle) obj;

			boolean result = true;
			// Raw ints are compared, so two different unknown numbers differ even though both read
			// as UNRECOGNIZED.
			result = result && style_ == other.style_;
			result = result && types_
					.equals(other.types_);
			return result;
		}

		@Override
		public int hashCode() {
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			// style_ is hashed as its raw number every time; types only when the list is
			// non-empty.
			hash = (37 * hash) + STYLE_FIELD_NUMBER;
			hash = (53 * hash) + style_;
			if (getTypesCount() > 0) {
				hash = (37 * hash) + TYPES_FIELD_NUMBER;
				hash = (53 * hash) + types_.hashCode();
			}
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static DeviceUiSettings.DeviceSportUIStyle parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static DeviceUiSettings.DeviceSportUIStyle parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static DeviceUiSettings.DeviceSportUIStyle parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static DeviceUiSettings.DeviceSportUIStyle parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static DeviceUiSettings.DeviceSportUIStyle parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static DeviceUiSettings.DeviceSportUIStyle parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}
		public static DeviceUiSettings.DeviceSportUIStyle parseDelimitedFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}
		public static DeviceUiSettings.DeviceSportUIStyle parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		public static DeviceUiSettings.DeviceSportUIStyle parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static DeviceUiSettings.DeviceSportUIStyle parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@Override
		public DeviceUiSettings.DeviceSportUIStyle.Builder newBuilderForType() { return newBuilder(); }
		public static DeviceUiSettings.DeviceSportUIStyle.Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static DeviceUiSettings.DeviceSportUIStyle.Builder newBuilder(DeviceUiSettings.DeviceSportUIStyle prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}
		@Override
		public DeviceUiSettings.DeviceSportUIStyle.Builder toBuilder() {
			// The default instance yields an empty Builder; any other instance is merged in,
			// sharing its types list until the first change.
			return this == DEFAULT_INSTANCE
					? new DeviceUiSettings.DeviceSportUIStyle.Builder() : new DeviceUiSettings.DeviceSportUIStyle.Builder().mergeFrom(this);
		}

		@Override
		protected DeviceUiSettings.DeviceSportUIStyle.Builder newBuilderForType(
				BuilderParent parent) {
			DeviceUiSettings.DeviceSportUIStyle.Builder builder = new DeviceUiSettings.DeviceSportUIStyle.Builder(parent);
			return builder;
		}
		/**
		 * Mutable form with style_ as a raw int and types_ as a list copied on write through bit
		 * 0x2 of bitField0_; no field builders, since neither field is a message.
		 */
		public  static final class Builder extends
				GeneratedMessageV3.Builder<DeviceUiSettings.DeviceSportUIStyle.Builder> implements
				// @@protoc_insertion_point(builder_implements:EP.DeviceSportUIStyle)
				DeviceUiSettings.DeviceSportUIStyleOrBuilder {
			public static final Descriptors.Descriptor
			getDescriptor() {
				return DeviceUiSettings.internal_static_EP_DeviceSportUIStyle_descriptor;
			}

			@Override
			protected GeneratedMessageV3.FieldAccessorTable
			internalGetFieldAccessorTable() {
				return DeviceUiSettings.internal_static_EP_DeviceSportUIStyle_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								DeviceUiSettings.DeviceSportUIStyle.class, DeviceUiSettings.DeviceSportUIStyle.Builder.class);
			}

			// Construct using com.zalvelio.protocbuf.entity.DeviceUiSettings.DeviceSportUIStyle.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			private void maybeForceBuilderInitialization() {
				if (DeviceUiSettings.DeviceSportUIStyle.alwaysUseFieldBuilders) {
				}
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStyle.Builder clear() {
				super.clear();
				// 0 is Style_Single.
				style_ = 0;

				types_ = Collections.emptyList();
				// Clearing the bit makes the next add allocate a fresh list rather than write into
				// the shared empty one.
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			@Override
			public Descriptors.Descriptor
			getDescriptorForType() {
				return DeviceUiSettings.internal_static_EP_DeviceSportUIStyle_descriptor;
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStyle getDefaultInstanceForType() {
				return DeviceUiSettings.DeviceSportUIStyle.getDefaultInstance();
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStyle build() {
				DeviceUiSettings.DeviceSportUIStyle result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStyle buildPartial() {
				DeviceUiSettings.DeviceSportUIStyle result = new DeviceUiSettings.DeviceSportUIStyle(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				// The raw style number is copied as is, including numbers with no constant.
				result.style_ = style_;
				// An owned mutable list is frozen and handed over, and the bit cleared so a later
				// change copies rather than alters the built message's list.
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					types_ = Collections.unmodifiableList(types_);
					bitField0_ = (bitField0_ & ~0x00000002);
				}
				result.types_ = types_;
				// to_bitField0_ is never set above, so the built message's bits are always 0.
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStyle.Builder clone() {
				return super.clone();
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStyle.Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStyle.Builder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStyle.Builder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStyle.Builder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStyle.Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}
			@Override
			public DeviceUiSettings.DeviceSportUIStyle.Builder mergeFrom(Message other) {
				if (other instanceof DeviceUiSettings.DeviceSportUIStyle) {
					return mergeFrom((DeviceUiSettings.DeviceSportUIStyle)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public DeviceUiSettings.DeviceSportUIStyle.Builder mergeFrom(DeviceUiSettings.DeviceSportUIStyle other) {
				if (other == DeviceUiSettings.DeviceSportUIStyle.getDefaultInstance()) return this;
				// Only a non-zero style overwrites, so merging a message whose style is
				// Style_Single keeps this Builder's style.
				if (other.style_ != 0) {
					setStyleValue(other.getStyleValue());
				}
				if (!other.types_.isEmpty()) {
					// If this list is empty, other's list is shared and the bit cleared so the
					// next add copies; otherwise other's numbers are appended. Example: [2] merged
					// with [15, 4] gives [2, 15, 4].
					if (types_.isEmpty()) {
						types_ = other.types_;
						bitField0_ = (bitField0_ & ~0x00000002);
					} else {
						ensureTypesIsMutable();
						types_.addAll(other.types_);
					}
					onChanged();
				}
				onChanged();
				return this;
			}

			@Override
			public final boolean isInitialized() {
				return true;
			}

			@Override
			public DeviceUiSettings.DeviceSportUIStyle.Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				DeviceUiSettings.DeviceSportUIStyle parsedMessage = null;
				try {
					// Parses a whole message from the stream, then merges it so its types append
					// to this Builder's list.
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (DeviceUiSettings.DeviceSportUIStyle) e.getUnfinishedMessage();
					throw e.unwrapIOException();
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			private int bitField0_;

			private int style_ = 0;
			/**
			 * <code>.EP.DeviceDialStyle style = 1;</code>
			 */
			@Override
			public int getStyleValue() {
				return style_;
			}
			/**
			 * <code>.EP.DeviceDialStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle.Builder setStyleValue(int value) {
				// Stores any int without checking, so a number with no constant can be set;
				// getStyle then returns UNRECOGNIZED.
				style_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>.EP.DeviceDialStyle style = 1;</code>
			 */
			@Override
			public DeviceUiSettings.DeviceDialStyle getStyle() {
				DeviceUiSettings.DeviceDialStyle result = DeviceUiSettings.DeviceDialStyle.valueOf(style_);
				return result == null ? DeviceUiSettings.DeviceDialStyle.UNRECOGNIZED : result;
			}
			/**
			 * <code>.EP.DeviceDialStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle.Builder setStyle(DeviceUiSettings.DeviceDialStyle value) {
				// Null is rejected first; passing UNRECOGNIZED makes getNumber throw
				// IllegalArgumentException, leaving style_ unchanged.
				if (value == null) {
					throw new NullPointerException();
				}

				style_ = value.getNumber();
				onChanged();
				return this;
			}
			/**
			 * <code>.EP.DeviceDialStyle style = 1;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle.Builder clearStyle() {

				style_ = 0;
				onChanged();
				return this;
			}

			private List<Integer> types_ =
					Collections.emptyList();
			private void ensureTypesIsMutable() {
				// Copy-on-write: the first change after sharing copies the list once, then sets
				// bit 0x2 so later changes reuse the copy.
				if (!((bitField0_ & 0x00000002) == 0x00000002)) {
					types_ = new ArrayList<Integer>(types_);
					bitField0_ |= 0x00000002;
				}
			}
			/**
			 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
			 */
			public List<DeviceUiSettings.DeviceSportDataType> getTypesList() {
				return new Internal.ListAdapter<
						Integer, DeviceUiSettings.DeviceSportDataType>(types_, types_converter_);
			}
			/**
			 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
			 */
			public int getTypesCount() {
				return types_.size();
			}
			/**
			 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
			 */
			public DeviceUiSettings.DeviceSportDataType getTypes(int index) {
				return types_converter_.convert(types_.get(index));
			}
			/**
			 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle.Builder setTypes(
					int index, DeviceUiSettings.DeviceSportDataType value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureTypesIsMutable();
				// getNumber throws for UNRECOGNIZED after ensureTypesIsMutable has run, so the
				// list may already be copied but no element changes.
				types_.set(index, value.getNumber());
				onChanged();
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle.Builder addTypes(DeviceUiSettings.DeviceSportDataType value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureTypesIsMutable();
				// Stores the constant's number; UNRECOGNIZED throws from getNumber before anything
				// is added.
				types_.add(value.getNumber());
				onChanged();
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle.Builder addAllTypes(
					Iterable<? extends DeviceUiSettings.DeviceSportDataType> values) {
				// Values are added one at a time: a null element or UNRECOGNIZED throws partway,
				// after earlier values are already in the list.
				ensureTypesIsMutable();
				for (DeviceUiSettings.DeviceSportDataType value : values) {
					types_.add(value.getNumber());
				}
				onChanged();
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle.Builder clearTypes() {
				// Back to the shared empty list, with the bit cleared so the next add copies.
				types_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000002);
				onChanged();
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
			 */
			public List<Integer> getTypesValueList() {
				// Read-only wrapper so raw numbers can only change through the setter methods and
				// their onChanged calls.
				return Collections.unmodifiableList(types_);
			}
			/**
			 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
			 */
			public int getTypesValue(int index) {
				return types_.get(index);
			}
			/**
			 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle.Builder setTypesValue(
					int index, int value) {
				ensureTypesIsMutable();
				// Any int is accepted, including numbers that read back as UNRECOGNIZED.
				types_.set(index, value);
				onChanged();
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle.Builder addTypesValue(int value) {
				ensureTypesIsMutable();
				types_.add(value);
				onChanged();
				return this;
			}
			/**
			 * <code>repeated .EP.DeviceSportDataType types = 2;</code>
			 */
			public DeviceUiSettings.DeviceSportUIStyle.Builder addAllTypesValue(
					Iterable<Integer> values) {
				ensureTypesIsMutable();
				// Unboxing a null element throws NullPointerException after earlier values have
				// been added.
				for (int value : values) {
					types_.add(value);
				}
				onChanged();
				return this;
			}
			@Override
			public final DeviceUiSettings.DeviceSportUIStyle.Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				// Input ignored; this type keeps no unknown fields.
				return this;
			}

			@Override
			public final DeviceUiSettings.DeviceSportUIStyle.Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return this;
			}

		}

		// @@protoc_insertion_point(class_scope:EP.DeviceSportUIStyle)
		private static final DeviceUiSettings.DeviceSportUIStyle DEFAULT_INSTANCE;
		static {
			// All-default instance; mergeFrom and toBuilder compare against it by identity.
			DEFAULT_INSTANCE = new DeviceUiSettings.DeviceSportUIStyle();
		}

		public static DeviceUiSettings.DeviceSportUIStyle getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static final Parser<DeviceUiSettings.DeviceSportUIStyle>
				PARSER = new AbstractParser<DeviceUiSettings.DeviceSportUIStyle>() {
			@Override
			public DeviceUiSettings.DeviceSportUIStyle parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Each parse runs the stream constructor, which accepts both packed and unpacked
				// types.
				return new DeviceUiSettings.DeviceSportUIStyle(input, extensionRegistry);
			}
		};

		public static Parser<DeviceUiSettings.DeviceSportUIStyle> parser() {
			return PARSER;
		}

		@Override
		public Parser<DeviceUiSettings.DeviceSportUIStyle> getParserForType() {
			return PARSER;
		}

		@Override
		public DeviceUiSettings.DeviceSportUIStyle getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * Named numbers 0 to 13 and 15 to 26 for the types list; 14 has no constant, so forNumber(14)
	 * returns null and readers see UNRECOGNIZED. Constants are declared in the same order as the
	 * descriptor lists its values, since getValueDescriptor and valueOf(EnumValueDescriptor) index
	 * by position.
	 */
	public enum DeviceSportDataType
			implements ProtocolMessageEnum {
		/**
		 * <code>Type_Time = 0;</code>
		 */
		Type_Time(0),
		/**
		 * <code>Type_Time_Lap = 1;</code>
		 */
		Type_Time_Lap(1),
		/**
		 * <code>Type_Distance = 2;</code>
		 */
		Type_Distance(2),
		/**
		 * <code>Type_Distance_Lap = 3;</code>
		 */
		Type_Distance_Lap(3),
		/**
		 * <code>Type_Pace = 4;</code>
		 */
		Type_Pace(4),
		/**
		 * <code>Type_Pace_Avg = 5;</code>
		 */
		Type_Pace_Avg(5),
		/**
		 * <code>Type_Pace_Avg_Lap = 6;</code>
		 */
		Type_Pace_Avg_Lap(6),
		/**
		 * <code>Type_Pace_Fast = 7;</code>
		 */
		Type_Pace_Fast(7),
		/**
		 * <code>Type_Pace_Slow = 8;</code>
		 */
		Type_Pace_Slow(8),
		/**
		 * <code>Type_Speed = 9;</code>
		 */
		Type_Speed(9),
		/**
		 * <code>Type_Speed_Avg = 10;</code>
		 */
		Type_Speed_Avg(10),
		/**
		 * <code>Type_Speed_Avg_Lap = 11;</code>
		 */
		Type_Speed_Avg_Lap(11),
		/**
		 * <code>Type_Speed_Fast = 12;</code>
		 */
		Type_Speed_Fast(12),
		/**
		 * <code>Type_Speed_Slow = 13;</code>
		 */
		Type_Speed_Slow(13),
		/**
		 * <code>Type_Hr = 15;</code>
		 */
		Type_Hr(15),
		/**
		 * <code>Type_Hr_Avg = 16;</code>
		 */
		Type_Hr_Avg(16),
		/**
		 * <code>Type_Hr_Avg_Lap = 17;</code>
		 */
		Type_Hr_Avg_Lap(17),
		/**
		 * <code>Type_Hr_Max = 18;</code>
		 */
		Type_Hr_Max(18),
		/**
		 * <code>Type_Hr_Min = 19;</code>
		 */
		Type_Hr_Min(19),
		/**
		 * <code>Type_Step = 20;</code>
		 */
		Type_Step(20),
		/**
		 * <code>Type_Step_Lap = 21;</code>
		 */
		Type_Step_Lap(21),
		/**
		 * <code>Type_Step_Freq = 22;</code>
		 */
		Type_Step_Freq(22),
		/**
		 * <code>Type_Step_Freq_Avg = 23;</code>
		 */
		Type_Step_Freq_Avg(23),
		/**
		 * <code>Type_Step_Freq_Avg_Lap = 24;</code>
		 */
		Type_Step_Freq_Avg_Lap(24),
		/**
		 * <code>Type_Kcal = 25;</code>
		 */
		Type_Kcal(25),
		/**
		 * <code>Type_Lap = 26;</code>
		 */
		Type_Lap(26),
		/**
		 * Stands for any number with no constant; forNumber never returns it, and its number
		 * cannot be read.
		 */
		UNRECOGNIZED(-1),
		;

		/**
		 * <code>Type_Time = 0;</code>
		 */
		public static final int Type_Time_VALUE = 0;
		/**
		 * <code>Type_Time_Lap = 1;</code>
		 */
		public static final int Type_Time_Lap_VALUE = 1;
		/**
		 * <code>Type_Distance = 2;</code>
		 */
		public static final int Type_Distance_VALUE = 2;
		/**
		 * <code>Type_Distance_Lap = 3;</code>
		 */
		public static final int Type_Distance_Lap_VALUE = 3;
		/**
		 * <code>Type_Pace = 4;</code>
		 */
		public static final int Type_Pace_VALUE = 4;
		/**
		 * <code>Type_Pace_Avg = 5;</code>
		 */
		public static final int Type_Pace_Avg_VALUE = 5;
		/**
		 * <code>Type_Pace_Avg_Lap = 6;</code>
		 */
		public static final int Type_Pace_Avg_Lap_VALUE = 6;
		/**
		 * <code>Type_Pace_Fast = 7;</code>
		 */
		public static final int Type_Pace_Fast_VALUE = 7;
		/**
		 * <code>Type_Pace_Slow = 8;</code>
		 */
		public static final int Type_Pace_Slow_VALUE = 8;
		/**
		 * <code>Type_Speed = 9;</code>
		 */
		public static final int Type_Speed_VALUE = 9;
		/**
		 * <code>Type_Speed_Avg = 10;</code>
		 */
		public static final int Type_Speed_Avg_VALUE = 10;
		/**
		 * <code>Type_Speed_Avg_Lap = 11;</code>
		 */
		public static final int Type_Speed_Avg_Lap_VALUE = 11;
		/**
		 * <code>Type_Speed_Fast = 12;</code>
		 */
		public static final int Type_Speed_Fast_VALUE = 12;
		/**
		 * <code>Type_Speed_Slow = 13;</code>
		 */
		public static final int Type_Speed_Slow_VALUE = 13;
		/**
		 * <code>Type_Hr = 15;</code>
		 */
		public static final int Type_Hr_VALUE = 15;
		/**
		 * <code>Type_Hr_Avg = 16;</code>
		 */
		public static final int Type_Hr_Avg_VALUE = 16;
		/**
		 * <code>Type_Hr_Avg_Lap = 17;</code>
		 */
		public static final int Type_Hr_Avg_Lap_VALUE = 17;
		/**
		 * <code>Type_Hr_Max = 18;</code>
		 */
		public static final int Type_Hr_Max_VALUE = 18;
		/**
		 * <code>Type_Hr_Min = 19;</code>
		 */
		public static final int Type_Hr_Min_VALUE = 19;
		/**
		 * <code>Type_Step = 20;</code>
		 */
		public static final int Type_Step_VALUE = 20;
		/**
		 * <code>Type_Step_Lap = 21;</code>
		 */
		public static final int Type_Step_Lap_VALUE = 21;
		/**
		 * <code>Type_Step_Freq = 22;</code>
		 */
		public static final int Type_Step_Freq_VALUE = 22;
		/**
		 * <code>Type_Step_Freq_Avg = 23;</code>
		 */
		public static final int Type_Step_Freq_Avg_VALUE = 23;
		/**
		 * <code>Type_Step_Freq_Avg_Lap = 24;</code>
		 */
		public static final int Type_Step_Freq_Avg_Lap_VALUE = 24;
		/**
		 * <code>Type_Kcal = 25;</code>
		 */
		public static final int Type_Kcal_VALUE = 25;
		/**
		 * <code>Type_Lap = 26;</code>
		 */
		public static final int Type_Lap_VALUE = 26;


		public final int getNumber() {
			// UNRECOGNIZED has no real wire number, so this throws instead of returning -1.
			if (this == UNRECOGNIZED) {
				throw new IllegalArgumentException(
						"Can't get the number of an unknown enum value.");
			}
			return value;
		}

		/**
		 * @deprecated Use {@link #forNumber(int)} instead.
		 */
		@Deprecated
		public static DeviceSportDataType valueOf(int value) {
			// Same lookup as forNumber, including null for unknown numbers.
			return forNumber(value);
		}

		public static DeviceSportDataType forNumber(int value) {
			// Gaps and out-of-range numbers (14, 27, -1) fall to default and return null, which
			// callers turn into UNRECOGNIZED.
			switch (value) {
				case 0: return Type_Time;
				case 1: return Type_Time_Lap;
				case 2: return Type_Distance;
				case 3: return Type_Distance_Lap;
				case 4: return Type_Pace;
				case 5: return Type_Pace_Avg;
				case 6: return Type_Pace_Avg_Lap;
				case 7: return Type_Pace_Fast;
				case 8: return Type_Pace_Slow;
				case 9: return Type_Speed;
				case 10: return Type_Speed_Avg;
				case 11: return Type_Speed_Avg_Lap;
				case 12: return Type_Speed_Fast;
				case 13: return Type_Speed_Slow;
				case 15: return Type_Hr;
				case 16: return Type_Hr_Avg;
				case 17: return Type_Hr_Avg_Lap;
				case 18: return Type_Hr_Max;
				case 19: return Type_Hr_Min;
				case 20: return Type_Step;
				case 21: return Type_Step_Lap;
				case 22: return Type_Step_Freq;
				case 23: return Type_Step_Freq_Avg;
				case 24: return Type_Step_Freq_Avg_Lap;
				case 25: return Type_Kcal;
				case 26: return Type_Lap;
				default: return null;
			}
		}

		public static Internal.EnumLiteMap<DeviceSportDataType>
		internalGetValueMap() {
			// Number-to-constant lookup handed to the library, built on forNumber.
			return internalValueMap;
		}
		private static final Internal.EnumLiteMap<
				DeviceSportDataType> internalValueMap =
				new Internal.EnumLiteMap<DeviceSportDataType>() {
					@Override
					public DeviceSportDataType findValueByNumber(int number) {
						// Returns null for numbers with no constant, just as forNumber does.
						return DeviceSportDataType.forNumber(number);
					}
				};

		public final Descriptors.EnumValueDescriptor
		getValueDescriptor() {
			// Takes the descriptor value at this constant's ordinal, which relies on declaration
			// order matching descriptor order.
			return getDescriptor().getValues().get(ordinal());
		}
		public final Descriptors.EnumDescriptor
		getDescriptorForType() {
			return getDescriptor();
		}
		public static final Descriptors.EnumDescriptor
		getDescriptor() {
			// Position 1 among the file's enum types; DeviceDialStyle is position 0.
			return DeviceUiSettings.getDescriptor().getEnumTypes().get(1);
		}

		/**
		 * Cached once because values() makes a new array on each call.
		 */
		private static final DeviceSportDataType[] VALUES = values();

		public static DeviceSportDataType valueOf(
				Descriptors.EnumValueDescriptor desc) {
			// Rejects value descriptors from any other enum type.
			if (desc.getType() != getDescriptor()) {
				throw new IllegalArgumentException(
						"EnumValueDescriptor is not for this type.");
			}
			// Index -1 marks a descriptor made for an unknown number, which maps to UNRECOGNIZED.
			if (desc.getIndex() == -1) {
				return UNRECOGNIZED;
			}
			// Otherwise the descriptor's index selects the constant at the same declaration
			// position.
			return VALUES[desc.getIndex()];
		}

		private final int value;

		private DeviceSportDataType(int value) {
			// Wire number given per constant; -1 for UNRECOGNIZED.
			this.value = value;
		}

		// @@protoc_insertion_point(enum_scope:EP.DeviceSportDataType)
	}

	/**
	 * Protobuf enum {@code EP.DeviceDialStyle}
	 */
	public enum DeviceDialStyle
			implements ProtocolMessageEnum {
		/**
		 * <code>Style_Single = 0;</code>
		 */
		Style_Single(0),
		/**
		 * <code>Style_Double_Horizontal = 1;</code>
		 */
		Style_Double_Horizontal(1),
		/**
		 * <code>Style_Double_Vertical = 2;</code>
		 */
		Style_Double_Vertical(2),
		/**
		 * <code>Style_Three_Vertical = 3;</code>
		 */
		Style_Three_Vertical(3),
		/**
		 * <code>Style_Three_Triangle = 4;</code>
		 */
		Style_Three_Triangle(4),
		/**
		 * <code>Style_Three_Triangle_Invert = 5;</code>
		 */
		Style_Three_Triangle_Invert(5),
		/**
		 * <code>Style_Four_Cross = 6;</code>
		 */
		Style_Four_Cross(6),
		/**
		 * <code>Style_Four_IShape = 7;</code>
		 */
		Style_Four_IShape(7),
		/**
		 * <code>Style_Four_Vertical = 8;</code>
		 */
		Style_Four_Vertical(8),
		/**
		 * <code>Style_Time = 9;</code>
		 */
		Style_Time(9),
		/**
		 * <code>Style_Partner = 10;</code>
		 */
		Style_Partner(10),
		/**
		 * <code>Style_Hr_Chart = 11;</code>
		 */
		Style_Hr_Chart(11),
		/**
		 * <code>Style_Hr_Value = 12;</code>
		 */
		Style_Hr_Value(12),
		/**
		 * Stands for any style number with no constant; forNumber never returns it.
		 */
		UNRECOGNIZED(-1),
		;

		/**
		 * <code>Style_Single = 0;</code>
		 */
		public static final int Style_Single_VALUE = 0;
		/**
		 * <code>Style_Double_Horizontal = 1;</code>
		 */
		public static final int Style_Double_Horizontal_VALUE = 1;
		/**
		 * <code>Style_Double_Vertical = 2;</code>
		 */
		public static final int Style_Double_Vertical_VALUE = 2;
		/**
		 * <code>Style_Three_Vertical = 3;</code>
		 */
		public static final int Style_Three_Vertical_VALUE = 3;
		/**
		 * <code>Style_Three_Triangle = 4;</code>
		 */
		public static final int Style_Three_Triangle_VALUE = 4;
		/**
		 * <code>Style_Three_Triangle_Invert = 5;</code>
		 */
		public static final int Style_Three_Triangle_Invert_VALUE = 5;
		/**
		 * <code>Style_Four_Cross = 6;</code>
		 */
		public static final int Style_Four_Cross_VALUE = 6;
		/**
		 * <code>Style_Four_IShape = 7;</code>
		 */
		public static final int Style_Four_IShape_VALUE = 7;
		/**
		 * <code>Style_Four_Vertical = 8;</code>
		 */
		public static final int Style_Four_Vertical_VALUE = 8;
		/**
		 * <code>Style_Time = 9;</code>
		 */
		public static final int Style_Time_VALUE = 9;
		/**
		 * <code>Style_Partner = 10;</code>
		 */
		public static final int Style_Partner_VALUE = 10;
		/**
		 * <code>Style_Hr_Chart = 11;</code>
		 */
		public static final int Style_Hr_Chart_VALUE = 11;
		/**
		 * <code>Style_Hr_Value = 12;</code>
		 */
		public static final int Style_Hr_Value_VALUE = 12;


		public final int getNumber() {
			// Throws for UNRECOGNIZED instead of giving -1, so setStyle(UNRECOGNIZED) fails.
			if (this == UNRECOGNIZED) {
				throw new IllegalArgumentException(
						"Can't get the number of an unknown enum value.");
			}
			return value;
		}

		/**
		 * @deprecated Use {@link #forNumber(int)} instead.
		 */
		@Deprecated
		public static DeviceDialStyle valueOf(int value) {
			// Same lookup as forNumber, including null for unknown numbers.
			return forNumber(value);
		}

		public static DeviceDialStyle forNumber(int value) {
			// Numbers 0 to 12 map to constants; any other, for example 13, returns null, which
			// getStyle turns into UNRECOGNIZED.
			switch (value) {
				case 0: return Style_Single;
				case 1: return Style_Double_Horizontal;
				case 2: return Style_Double_Vertical;
				case 3: return Style_Three_Vertical;
				case 4: return Style_Three_Triangle;
				case 5: return Style_Three_Triangle_Invert;
				case 6: return Style_Four_Cross;
				case 7: return Style_Four_IShape;
				case 8: return Style_Four_Vertical;
				case 9: return Style_Time;
				case 10: return Style_Partner;
				case 11: return Style_Hr_Chart;
				case 12: return Style_Hr_Value;
				default: return null;
			}
		}

		public static Internal.EnumLiteMap<DeviceDialStyle>
		internalGetValueMap() {
			return internalValueMap;
		}
		private static final Internal.EnumLiteMap<
				DeviceDialStyle> internalValueMap =
				new Internal.EnumLiteMap<DeviceDialStyle>() {
					@Override
					public DeviceDialStyle findValueByNumber(int number) {
						// Returns null for unknown numbers, as forNumber does.
						return DeviceDialStyle.forNumber(number);
					}
				};

		public final Descriptors.EnumValueDescriptor
		getValueDescriptor() {
			// Indexes the descriptor's values by ordinal, which relies on declaration order
			// matching descriptor order.
			return getDescriptor().getValues().get(ordinal());
		}
		public final Descriptors.EnumDescriptor
		getDescriptorForType() {
			return getDescriptor();
		}
		public static final Descriptors.EnumDescriptor
		getDescriptor() {
			// Position 0 among the file's enum types.
			return DeviceUiSettings.getDescriptor().getEnumTypes().get(0);
		}

		/**
		 * Cached once because values() makes a new array on each call.
		 */
		private static final DeviceDialStyle[] VALUES = values();

		public static DeviceDialStyle valueOf(
				Descriptors.EnumValueDescriptor desc) {
			// Rejects value descriptors from any other enum type.
			if (desc.getType() != getDescriptor()) {
				throw new IllegalArgumentException(
						"EnumValueDescriptor is not for this type.");
			}
			// Index -1 marks a descriptor made for an unknown number, which maps to UNRECOGNIZED.
			if (desc.getIndex() == -1) {
				return UNRECOGNIZED;
			}
			return VALUES[desc.getIndex()];
		}

		private final int value;

		private DeviceDialStyle(int value) {
			this.value = value;
		}

		// @@protoc_insertion_point(enum_scope:EP.DeviceDialStyle)
	}

	static {
		// Serialized definitions of the file's messages and enums, split into string pieces joined
		// at compile time and passed unchanged to internalBuildGeneratedFileFrom.
		String[] descriptorData = {
				"\n\030device_ui_settings.proto\022\002EP\"`\n\022Devic" +
						"eSportUIStyle\022\"\n\005style\030\001 \001(\0162\023.EP.Device" +
						"DialStyle\022&\n\005types\030\002 \003(\0162\027.EP.DeviceSpor" +
						"tDataType\"?\n\026DeviceSportUIStylePush\022%\n\005s" +
						"tyle\030\001 \003(\0132\026.EP.DeviceSportUIStyle\"(\n\026De" +
						"viceSportUIStylePull\022\016\n\006is_suc\030\001 \001(\010*\301\002\n" +
						"\017DeviceDialStyle\022\020\n\014Style_Single\020\000\022\033\n\027Sty" +
						"le_Double_Horizontal\020\001\022\031\n\025Style_Double_" +
						"Vertical\020\002\022\030\n\024Style_Three_Vertical\020\003\022\030\n\024" +
						"Style_Three_Triangle\020\004\022\037\n\033Style_Three_T" +
						"riangle_Invert\020\005\022\024\n\020Style_Four_Cross\020\006\022\025" +
						"\n\021Style_Four_IShape\020\007\022\027\n\023Style_Four_Vert" +
						"ical\020\010\022\016\n\nStyle_Time\020\t\022\021\n\rStyle_Partner\020" +
						"\n\022\022\n\016Style_Hr_Chart\020\013\022\022\n\016Style_Hr_Value\020" +
						"\014*\204\004\n\023DeviceSportDataType\022\r\n\tType_Time\020\000" +
						"\022\021\n\rType_Time_Lap\020\001\022\021\n\rType_Distance\020\002\022\025" +
						"\n\021Type_Distance_Lap\020\003\022\r\n\tType_Pace\020\004\022\021\n" +
						"\rType_Pace_Avg\020\005\022\025\n\021Type_Pace_Avg_Lap\020\006\022" +
						"\022\n\016Type_Pace_Fast\020\007\022\022\n\016Type_Pace_Slow\020\010\022" +
						"\016\n\nType_Speed\020\t\022\022\n\016Type_Speed_Avg\020\n\022\026\n\022Ty" +
						"pe_Speed_Avg_Lap\020\013\022\023\n\017Type_Speed_Fast\020\014\022" +
						"\023\n\017Type_Speed_Slow\020\r\022\013\n\007Type_Hr\020\017\022\017\n\013Ty" +
						"pe_Hr_Avg\020\020\022\023\n\017Type_Hr_Avg_Lap\020\021\022\017\n\013Typ" +
						"e_Hr_Max\020\022\022\017\n\013Type_Hr_Min\020\023\022\r\n\tType_Step" +
						"\020\024\022\021\n\rType_Step_Lap\020\025\022\022\n\016Type_Step_Freq\020" +
						"\026\022\026\n\022Type_Step_Freq_Avg\020\027\022\032\n\026Type_Step_Fr" +
						"eq_Avg_Lap\020\030\022\r\n\tType_Kcal\020\031\022\014\n\010Type_Lap\020" +
						"\032B\033\n\031com.ezon.protocbuf.entityb\006proto3"
		};
		// Receives the built file descriptor and stores it in descriptor; returning null means no
		// extension registry is needed.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
					@Override
					public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
						descriptor = root;
						return null;
					}
				};
		// Builds and cross-links the file descriptor with an empty dependency array, then calls
		// the assigner; it must run before the lines below, which read getDescriptor().
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[] { }, assigner);
		// Message types are looked up by position: 0 is read by DeviceSportUIStyle, 1 by the Push
		// message and 2 by the Pull message.
		internal_static_EP_DeviceSportUIStyle_descriptor =
				getDescriptor().getMessageTypes().get(0);
		// The names "Style" and "Types" are how the table finds the getters and setters by
		// reflection, so they must stay in step with those method names.
		internal_static_EP_DeviceSportUIStyle_fieldAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
				internal_static_EP_DeviceSportUIStyle_descriptor,
				new String[] { "Style", "Types", });
		internal_static_EP_DeviceSportUIStylePush_descriptor =
				getDescriptor().getMessageTypes().get(1);
		internal_static_EP_DeviceSportUIStylePush_fieldAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
				internal_static_EP_DeviceSportUIStylePush_descriptor,
				new String[] { "Style", });
		internal_static_EP_DeviceSportUIStylePull_descriptor =
				getDescriptor().getMessageTypes().get(2);
		internal_static_EP_DeviceSportUIStylePull_fieldAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
				internal_static_EP_DeviceSportUIStylePull_descriptor,
				new String[] { "IsSuc", });
	}

	// @@protoc_insertion_point(outer_class_scope)

	public static void registerAllExtensions(ExtensionRegistry extension) {
		// Forwards to the lite overload, whose body is empty.
		registerAllExtensions((ExtensionRegistryLite) extension);
	}
	
	
	public static Descriptors.FileDescriptor
	getDescriptor() {
		// Null until the static block's assigner has stored the built descriptor.
		return descriptor;
	}

	/**
	 * Empty body: nothing is registered.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) { }
}
